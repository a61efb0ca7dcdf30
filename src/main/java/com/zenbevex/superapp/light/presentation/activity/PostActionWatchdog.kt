/*
 * Waits serverRecommendedDelay, then watches the activity's post-action state machine while its
 * pending action carries mediationActionName and is WAITING_FOR_AD. A pass that sees the ad flow
 * active waits 750 ms and counts an attempt. The next pass, if the flow is still active, tries to
 * resolve the pending action under the state machine's lock. A successful resolve clears the
 * waterfall's showing and prepared flags, hides the lock dialog and ends the watchdog. It also
 * ends when the pending action stops matching or the scope is no longer active.
 */
package com.zenbevex.superapp.light.presentation.activity

import com.zenbevex.superapp.light.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.AdReadyTransition
import unnamed.IdleTimeoutPredicate
import unnamed.MediationWaterfall
import unnamed.PostActionState
import unnamed.PostActionStatus
import unnamed.ReturnPredicate

/** -------- Watchdog using the state machine -------- */

internal suspend fun CoroutineScope.PostActionWatchdog2(
    serverRecommendedDelay: Long,
    activity: MainActivity,
    mediationActionName: String
) {
    var pending: PostActionState? = null
    var recoveryAttempts = 0

    delay(serverRecommendedDelay)
    val mediationWaterfall = MediationWaterfall.instance

    while (true) {
        // A nonzero count means an earlier pass stored a pending action, so the !! below cannot
        // fail.
        if (recoveryAttempts != 0 && MainActivity.isAdFlowActive(activity)) {
            val sm = activity.postActionStateMachine
            // Resolve the pending action while holding the state machine's lock.
            val resolved: Boolean = pending!!.let { pending ->
                synchronized(sm) {
                    // If the launch callback fired or the fullscreen ad returned, resolution uses
                    // a return predicate. Otherwise it uses an idle-timeout predicate.
                    if (pending.launchCallbackFired || pending.fullscreenReturned) {
                        sm.tryResolve(
                            mediationActionName,
                            "recovery_already_resolved",
                            AdReadyTransition(
                                ReturnPredicate(0),
                                sm,
                                "fullscreen_return_without_terminal"
                            )
                        )
                    } else {
                        sm.tryResolve(
                            mediationActionName,
                            "recovery_already_resolved",
                            AdReadyTransition(
                                IdleTimeoutPredicate(sm),
                                sm,
                                "launch_callback_timeout"
                            )
                        )
                    }
                }
            }
            // If resolution fails, the code waits 250 ms and resets the count, so the next pass
            // re-reads the pending action.
            if (resolved) {
                mediationWaterfall.isShowing.value = false
                mediationWaterfall.isPreparedToShow.value = false
                activity.showDialog(
                    fadeDuration = 150,
                    contentId = R.id.mainActivityContent,
                    dialogId = R.id.adPreparingLockDialog,
                    delayMs = 50,
                    show = false
                )
                activity.dismissLockDialog(null)
                return
            }
            delay(250)
            recoveryAttempts = 0
            continue
        }

        // Checked only outside the recovery branch, so a resolve attempt can run before
        // cancellation is noticed.
        if (!isActive) return

        pending = activity.postActionStateMachine.currentPending()
        if (pending == null || pending.label != mediationActionName || pending.status != PostActionStatus.WAITING_FOR_AD) {
            return
        }

        // Example: the flow is active at pass 1, so the count becomes 1. If it is active again at
        // pass 2, a resolve is attempted.
        if (MainActivity.isAdFlowActive(activity)) {
            delay(750)
            recoveryAttempts++
        } else {
            delay(250)
            recoveryAttempts = 0
        }
    }
}
