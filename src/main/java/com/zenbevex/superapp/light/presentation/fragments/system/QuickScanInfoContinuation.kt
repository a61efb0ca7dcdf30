/*
 * Holds the failure counter and accumulated long of getQuickScanInfo across suspensions. It
 * resumes that function by passing this object back through the companion calculator.
 */
package com.zenbevex.superapp.light.presentation.fragments.system

import unnamed.ContinuationImpl
import unnamed.FailureCounter
import unnamed.MutableLong

class QuickScanInfoContinuation(
    val companion: SystemViewModel.SizeCalculator,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var failureCounter: FailureCounter? = null
    var mutableLong: MutableLong? = null
    /**
     * This is the last resumption value, stored before getQuickScanInfo is entered again.
     */
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // sign bit marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return companion.getQuickScanInfo(this)
    }
}
