/*
 * Forwards the worker, delegate, work spec flow and constraints tracker to
 * ConstraintTrackingWorker.a and returns its result.
 */
package unnamed

import androidx.work.c
import androidx.work.impl.workers.ConstraintTrackingWorker

private suspend fun ConstraintTrackingWorker.setupAndRunConstraintTrackingContinuation(
    delegate: c,
    workSpecFlow: WorkSpecFlow,
    constraintsTracker: ConstraintsTracker
): Any? {
    return ConstraintTrackingWorker.a(this, delegate, workSpecFlow, constraintsTracker)
}
