/*
 * Compare-and-swap helper that keeps retrying while the field still holds d, and returns false
 * once another value appears.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeCompareAndSet {
    public static boolean compareAndSetLoop(Unsafe unsafe, i0 i02, long l, i0.d d, i0.d d1) {
        do {
            if (unsafe.compareAndSwapObject(i02, l, d, d1)) return true;
        } while (unsafe.getObject(i02, l) == d);
        return false;
    }
}
