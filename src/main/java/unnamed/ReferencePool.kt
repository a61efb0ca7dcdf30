package unnamed

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue

internal class ReferencePool<T> {
    /**
     * The backing array starts with 16 empty slots.
     */
    val references: uh4<Reference<T>> = uh4(arrayOfNulls<Reference<T>>(16))

    /**
     * Receives the references whose referents have been cleared.
     */
    val referenceQueue: ReferenceQueue<T> = ReferenceQueue()
}
