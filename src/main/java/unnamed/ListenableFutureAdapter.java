/*
 * Base for futures that expose Guava's ListenableFuture. The nested DelegatingFuture holds a
 * ForwardedFuture and returns it as its value.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public abstract class ListenableFutureAdapter<V> extends AbstractFutureBase<V> implements ListenableFuture<V> {

    public abstract static class DelegatingFuture<V> extends ListenableFutureAdapter<V> {

        public final ForwardedFuture delegate;

        public DelegatingFuture(ForwardedFuture aVar) {
            super(16);
            this.delegate = aVar;
        }

        @Override
        public final Object getValue() {
            return delegate;
        }
    }

    /**
     * Listeners are passed on to the delegate, so this requires the instance to be a
     * DelegatingFuture; the cast fails otherwise.
     */
    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        ((DelegatingFuture) this).delegate.addListener(runnable, executor);
    }

    public ListenableFutureAdapter(int i) {
        super(i);
    }
}
