/*
 * A volatile holder for a soft reference that starts empty. The garbage collector may clear the
 * referent when memory runs low.
 */
package unnamed

import java.lang.ref.SoftReference

class SoftValueHolder<T> {
    @Volatile
    var value: SoftReference<T?> = SoftReference(null)
}
