/*
 * Keeps the running total and path iterator of measurePaths across suspensions. Resuming passes
 * this object back to measurePaths, so it continues from the saved label.
 */
package com.zenbevex.superapp.light.presentation.fragments.system

import unnamed.Continuation
import unnamed.ContinuationImpl

class MeasurePathsContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var totalSize: Long = 0
    var iterator: Iterator<*>? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // sign bit marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return SystemViewModel.SizeCalculator.measurePaths(null, this)
    }
}
