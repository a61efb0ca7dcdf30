package unnamed

internal class FunctionObserverAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same lambda
     * compare equal.
     */
    override fun equals(other: Any?) = other is Observer<*> &&  other is FunctionAdapter && function.equals(other.functionDelegate)

    override val functionDelegate: Function<*> get() = function
    override fun hashCode() = function.hashCode()
}
