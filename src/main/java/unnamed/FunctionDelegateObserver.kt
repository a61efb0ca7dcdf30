package unnamed

import kotlin.jvm.internal.FunctionAdapter

/**
 * A [tn4] wrapping a function.
 *
 * It is equal to any other [tn4] that is a [FunctionAdapter] around an equal function.
 */
internal class FunctionDelegateObserver<T>(
    private val function: (T) -> Unit,
) : tn4<T>, FunctionAdapter {

    override fun a(value: T) = function(value)

    /**
     * Equal when both wrap equal functions; hashCode uses the same function, keeping equals and
     * hashCode consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is tn4<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
