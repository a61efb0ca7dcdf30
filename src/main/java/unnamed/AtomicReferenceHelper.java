/*
 * An Unsafe compare-and-swap on a ResolvableFuture field is retried until it succeeds or the field
 * stops holding the expected node.
 */
package unnamed;

import sun.misc.Unsafe;

public final class AtomicReferenceHelper {

    public static boolean compareAndSetReference(final Unsafe unsafe, final ResolvableFuture target,
                                                 final long valueOffset, final ResolvableFuture.Node expect, final ResolvableFuture.Node update) {
        while (!unsafe.compareAndSwapObject(target, valueOffset, expect, update)) {
            // A swap that fails while the field still equals expect counts as spurious and is
            // retried. Any other value means another writer got there first, so false is returned.
            if (unsafe.getObject(target, valueOffset) != expect) {
                return false;
            }
        }
        return true;
    }
}
