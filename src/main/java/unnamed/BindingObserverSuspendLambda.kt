/*
 * Collects the fragment view model's state flow and handles two event kinds. On a Bound event it
 * gets the fragment's binding and refreshes the content view only if the binding can be obtained,
 * the fragment has a view, and the view lifecycle exists and is not destroyed. Failures while
 * getting the binding or refreshing are logged and sent as analytics events instead of being
 * thrown. The Bound branch then clears the fragment's closing flag and cancels any progress timer.
 * A Cleared event calls clear on the view model.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle

class BindingObserverSuspendLambda(private val fragment: MemoryAnalysisFragment) {

    /**
     * collect returns only when the flow completes, so this call stays suspended while events keep
     * arriving.
     */
    suspend fun observeBindingState() {

        fragment.viewModel.state.collect { event ->

            when (event) {

                is BaseViewModel.Event.Bound -> {

                    // The run block holds the guard. All three checks must pass before the refresh
                    // touches any view.
                    run {
                        // A throwing getter becomes null, so the skip path below treats it the
                        // same as a missing binding.
                        val b = try { fragment.binding } catch (e: Exception) {
                            // Track binding getter failures
                            ErrorLogger.logError(
                                MemoryAnalysisFragment::class.java,
                                "withBinding getter failed in ",
                                "BaseFragment",
                                e
                            )
                            Analytics.getInstance().logEvent(
                                "binding_getter_error",
                                mapOf(
                                    "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                            null
                        }

                        // The binding and the view are checked separately because a binding can be
                        // non-null while the view is null. Both results appear in the skip log.
                        val hasView = fragment.view != null

                        if (b == null || !hasView) {

                            TaggedLogger.debug(
                                "withBinding skipped (binding=${b != null}, viewPresent=$hasView) in ",
                                MemoryAnalysisFragment::class.java.simpleName,
                                "BaseFragment"
                            )

                        } else {

                            // Reading viewLifecycleOwner can throw when no view lifecycle exists.
                            // That case becomes null and is treated like DESTROYED.
                            val state = try { fragment.viewLifecycleOwner.lifecycle.currentState } catch (_: Exception) { null }

                            if (state == null || state == Lifecycle.State.DESTROYED) {

                                DebugLogger.debug(
                                    MemoryAnalysisFragment::class.java,
                                    "withBinding skipped (lifecycle destroyed) in ",
                                    "BaseFragment"
                                )

                            } else try {

                                // This is the only UI step for Bound. Its exceptions are caught
                                // below, so a failed refresh does not end the collection.
                                b.contentView.refresh()

                            } catch (e: Exception) {

                                // Track UI update errors
                                ErrorLogger.logError(
                                    MemoryAnalysisFragment::class.java,
                                    "withBinding ERROR in ",
                                    "BaseFragment",
                                    e
                                )
                                Analytics.getInstance().logEvent(
                                    "binding_block_error",
                                    mapOf(
                                        "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e.javaClass.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                    )
                                )

                            }
                        }
                    }

                    // Runs after the guard whether or not the refresh was skipped, so the flag and
                    // the timer are reset even when there is no view.
                    fragment.closing = false
                    fragment.progressTimer?.cancel()
                }

                is BaseViewModel.Event.Cleared -> {

                    // Cleared only forwards to the view model. It involves no binding or lifecycle
                    // check.
                    fragment.viewModel.clear()
                }

            }
        }
    }
}
