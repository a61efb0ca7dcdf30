/*
 * Wraps a Kotlin function as a lifecycle Observer. Equality and hashing follow the wrapped
 * function, so two adapters around the same function are treated as the same observer.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function.invoke(value)
    
    override fun getFunctionDelegate(): Function<*> = function
    
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }
    
    override fun hashCode(): Int = function.hashCode()
}
