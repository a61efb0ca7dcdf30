/*
 * Keeps a current value with a history of earlier ones: push saves current before replacing it,
 * pop restores the latest saved value, and reset returns to initial before calling onReset.
 */
package unnamed

abstract class UndoStack<T>(val initial: T) : Stateful<T> {

    private val history: ArrayList<T> = arrayListOf()

    override var current: T = initial

    final override fun push(value: T) {
        history.add(current)
        current = value
    }

    final override fun pop() {
        if (history.isEmpty()) {
            // Logger.error throws, so an empty history never reaches the removal below
            Logger.error("empty stack")
        }
        current = history.removeAt(history.size - 1)
    }

    fun reset() {
        history.clear()
        current = initial
        onReset()
    }

    abstract fun onReset()

}
