/*
 * A compare-and-set that retries a failed Unsafe swap while the field still holds the expected
 * object. It returns false only once the field holds something else.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeCasHelper {
    public static boolean compareAndSetObject(
        Unsafe unsafe, FutureState obj, long offset, Object expect, Object update) {
        while (!unsafe.compareAndSwapObject(obj, offset, expect, update)) {
            if (unsafe.getObject(obj, offset) != expect) {
                return false;
            }
        }
        return true;
    }
}
