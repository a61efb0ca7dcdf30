/*
 * Holds the shared state of an aggregating future: a set of seen exceptions that is stored at most
 * once, and a remaining count that is decremented atomically. A static initializer picks one
 * helper for all instances. It uses field updaters when they can be created, and otherwise falls
 * back to a helper that locks on the future.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractFutureBase2<OutputT> extends FutureSupport.BaseFuture<OutputT> {
    public static final Logger logger = Logger.getLogger(AbstractFutureBase2.class.getName());
    public static final SafeAtomicHelper atomicHelper;

    // The field updaters below look these fields up by their names "b" and "c".
    public volatile Set<Throwable> b;
    public volatile int c;

    static {
        SafeAtomicHelper helper;
        Throwable failure;
        // Creating an updater looks the field up reflectively and can throw. Any Throwable here
        // selects the lock-based helper instead.
        try {
            helper = new ReflectionAtomicHelper(
                    AtomicReferenceFieldUpdater.newUpdater(AbstractFutureBase2.class, Set.class, "b"),
                    AtomicIntegerFieldUpdater.newUpdater(AbstractFutureBase2.class, "c"));
            failure = null;
        } catch (Throwable th) {
            failure = th;
            helper = new SynchronizedAtomicHelper();
        }
        atomicHelper = helper;
        // The failure is logged only after atomicHelper is assigned, so the class still
        // initializes with the fallback.
        if (failure != null) {
            logger.log(Level.SEVERE, "SafeAtomicHelper is broken!", failure);
        }
    }

    public abstract static class SafeAtomicHelper {
        public abstract void setSeenExceptions(AggregatingFuture future, Set set);

        public abstract int decrementRemaining(AggregatingFuture future);
    }

    public static final class SynchronizedAtomicHelper extends SafeAtomicHelper {
        @Override
        public final void setSeenExceptions(AggregatingFuture future, Set seenExceptions) {
            synchronized (future) {
                // The first set stored wins, and later calls leave it unchanged.
                if (future.b == null) {
                    future.b = seenExceptions;
                }
            }
        }

        @Override
        public final int decrementRemaining(AggregatingFuture future) {
            synchronized (future) {
                // Returns the count after the decrement: 3 becomes 2, and 2 is returned.
                return --future.c;
            }
        }
    }

    public static final class ReflectionAtomicHelper extends SafeAtomicHelper {
        public final AtomicReferenceFieldUpdater<AbstractFutureBase2<?>, Set<Throwable>> seenExceptionsUpdater;
        public final AtomicIntegerFieldUpdater<AbstractFutureBase2<?>> remainingUpdater;

        public ReflectionAtomicHelper(AtomicReferenceFieldUpdater seenExceptionsUpdater,
                AtomicIntegerFieldUpdater remainingUpdater) {
            super();
            this.seenExceptionsUpdater = seenExceptionsUpdater;
            this.remainingUpdater = remainingUpdater;
        }

        @Override
        public final void setSeenExceptions(AggregatingFuture future, Set set) {
            // The loop retries only while the CAS fails and the field is still null. A failure
            // caused by another thread's stored set ends the loop and keeps that set.
            do {
            } while (!seenExceptionsUpdater.compareAndSet(future, null, set) && seenExceptionsUpdater.get(future) == null);
        }

        @Override
        public final int decrementRemaining(AggregatingFuture future) {
            // Like the locked variant, this returns the value after the decrement.
            return remainingUpdater.decrementAndGet(future);
        }
    }
}
