package unnamed

import java.util.LinkedHashMap

abstract class CreationExtras {
    /**
     * Insertion order is kept, and keys and values may be null.
     */
    val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    object Empty : CreationExtras()
}
