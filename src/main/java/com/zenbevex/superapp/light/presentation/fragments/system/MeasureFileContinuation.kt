/*
 * Saves the local state of measureFile between suspensions. On resumption, measureFile is entered
 * again with this object and reads its fields and label to continue.
 */
package com.zenbevex.superapp.light.presentation.fragments.system

import java.io.File
import unnamed.ContinuationImpl

class MeasureFileContinuation(
    val companion: SystemViewModel.SizeCalculator,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var totalSize: Long = 0
    var fileSize: Long = 0
    /**
     * This is the listing being walked; index and length track the position in it.
     */
    var files: Array<File>? = null
    var index: Int = 0
    var length: Int = 0
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // sign bit marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return companion.measureFile(null, this)
    }
}
