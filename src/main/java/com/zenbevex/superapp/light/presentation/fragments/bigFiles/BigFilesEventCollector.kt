/*
 * Handles each event emitted by the fragment's view model. On Ready it calls finishAndReset only
 * when the binding getter succeeds, a view exists, and the view lifecycle state can be read and is
 * not DESTROYED. Otherwise it logs why the call was skipped. Failures from the binding getter or
 * from finishAndReset are caught, logged and sent as analytics events, so they do not propagate
 * out of emit. On Refresh it unlocks the view model's lock and then calls onResult.
 */
package com.zenbevex.superapp.light.presentation.fragments.bigFiles

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Analytics
import unnamed.BaseViewModel
import unnamed.DebugLogger
import unnamed.ErrorLogger
import unnamed.LogHelper
import unnamed.MessageFormatter

/**
 * FlowCollector for BigFilesFragment's viewModel.events.
 */
class BigFilesEventCollector(private val fragment: BigFilesFragment) : FlowCollector<BaseViewModel.Event> {
    override suspend fun emit(value: BaseViewModel.Event) {
        when (value) {
            is BaseViewModel.Event.Ready -> {
                // A throwing binding getter is reported and turned into null, so the check below
                // logs a skip instead of an exception escaping emit and ending the collection.
                val bindingSafe = try {
                    fragment.binding
                } catch (e: Exception) {
                    ErrorLogger.logError(BigFilesFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                    Analytics.getInstance().logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to BigFilesFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        )
                    )
                    null
                }
                val hasView = fragment.view != null

                if (bindingSafe != null && hasView) {
                    // The view lifecycle owner may be unavailable; treat that as no state
                    val lifecycleState = try {
                        fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    // A null state means the lifecycle owner could not be read. Both that case and
                    // DESTROYED go to the debug log without touching the view.
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            fragment.finishAndReset()
                        } catch (e: Exception) {
                            ErrorLogger.logError(BigFilesFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                            Analytics.getInstance().logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to BigFilesFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e),
                                )
                            )
                        }
                    } else {
                        DebugLogger.log(
                            BigFilesFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )
                    }
                } else {
                    // The two booleans show which precondition failed: binding=false means the
                    // getter threw or returned null, and viewPresent=false means the fragment has
                    // no view yet or no longer has one.
                    LogHelper.log(
                        MessageFormatter.format(
                            "withBinding skipped (binding=",
                            ", viewPresent=",
                            ") in ",
                            bindingSafe != null,
                            hasView
                        ),
                        BigFilesFragment::class.java.simpleName,
                        "BaseFragment"
                    )
                }
            }

            is BaseViewModel.Event.Refresh -> {
                // The lock is released before onResult runs, so it is already free even if
                // onResult throws.
                fragment.viewModel.lock.unlock()
                fragment.viewModel.onResult()
            }
        }
    }
}
