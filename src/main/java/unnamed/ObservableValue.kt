/*
 * Keeps a value and calls each listener with it only when update stores an unequal one; assigning
 * value directly notifies nobody.
 */
package unnamed

class ObservableValue<T>(var value: T) {
    val listeners = ArrayList<(T) -> Unit>()

    fun update(newValue: T) {
        if (value != newValue) {
            value = newValue
            listeners.forEach { it(value) }
        }
    }
}
