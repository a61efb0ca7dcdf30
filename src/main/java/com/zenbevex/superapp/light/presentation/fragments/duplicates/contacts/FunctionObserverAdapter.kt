package com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter that forwards LiveData values to a Kotlin function.
 *
 * @param function lambda or function that should receive LiveData updates.
 */
private class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    /**
     * Forwards LiveData change events to the stored function.
     *
     * @param value latest observed value that should be relayed.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Compares wrapper instances by the underlying function reference.
     *
     * @param other potential observer wrapper to compare for equality.
     * @return True when both wrappers target the same callback.
     */
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, so two wrappers around the same
        // function compare equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        // The wrapped functions are compared, not the wrappers. hashCode uses the same function,
        // so equal wrappers also hash alike.
        return function == other.functionDelegate
    }

    /**
     * Supplies the delegate function that should satisfy [FunctionAdapter] contracts.
     *
     * @return the stored callback.
     */
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Provides a hash aligned with the wrapped callback.
     *
     * @return hash code matching the underlying function instance.
     */
    override fun hashCode(): Int = function.hashCode()
}
