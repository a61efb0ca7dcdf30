/*
 * Exposes one shared ValueLocal of ConnectionSource whose default is null.
 */
package unnamed

class LazyHolder {
    companion object {
        @JvmField
        val instance: ValueLocal<ConnectionSource?> = localOf { null }
    }
}
