/*
 * Feeds the fragment's view-model events into a collector while the view lifecycle is at least
 * STARTED. A Binding event stops the progress view only if a binding and a view exist and the view
 * lifecycle isn't DESTROYED. Any exception is logged and reported to Analytics, not rethrown.
 * Either way the loading flag is then cleared and the progress timer cancelled. Other events go
 * back to the view model with the fragment.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import android.util.Log

internal class ObserveCleaningCommands(private val fragment: FunctionPreparationFragment) {

    suspend fun observe() {
        // repeatOnLifecycle relaunches the block each time the view lifecycle reaches STARTED and
        // cancels it when it drops below, so each start gets a fresh inner collector.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveCleaningCommandsInner(fragment).collect()
        }
    }

    private class ObserveCleaningCommandsInner(private val fragment: FunctionPreparationFragment) {

        suspend fun collect() {
            fragment.viewModel.events.collect(CleaningCommandsEmitter(fragment))
        }

        private class CleaningCommandsEmitter(private val fragment: FunctionPreparationFragment) :
            FlowCollector<BaseViewModel.Event> {

            override suspend fun emit(value: BaseViewModel.Event) {
                when (value) {
                    is BaseViewModel.Event.Binding -> {
                        // A failing binding getter is logged and reported, then treated as a
                        // missing binding so the event is still consumed.
                        val binding = try {
                            fragment.binding
                        } catch (e: Exception) {
                            ErrorLogger.log(FunctionPreparationFragment::class.java, "withBinding getter failed in ", TAG, e)
                            Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                                "fragment" to FunctionPreparationFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e::class.java.simpleName,
                                "stackTrace" to Log.getStackTraceString(e)
                            ))
                            null
                        }
                        val view = fragment.view
                        val viewReady = view != null


                        // Both must be present; if either is missing, the stop is skipped but the
                        // resets after this branch still run.
                        if (binding != null && viewReady) {
                            // Проверяем что lifecycle не DESTROYED перед выполнением block
                            val lifecycleState = try {
                                fragment.viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                // An exception while reading the state counts as unusable and
                                // takes the skip branch.
                                null
                            }
                            
                            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                                try {
                                    // An error here is reported and swallowed, so event collection
                                    // keeps going.
                                    binding.progressView.stop()
                                } catch (e: Exception) {
                                    ErrorLogger.log(FunctionPreparationFragment::class.java, "withBinding ERROR in ", TAG, e)
                                    Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                        "fragment" to FunctionPreparationFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e::class.java.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                    ))
                                }
                            } else {
                                // Binding недоступен (lifecycle DESTROYED) - пропускаем выполнение block
                                DebugLogger.log(FunctionPreparationFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", TAG)
                            }
                        } else {
                            // Binding недоступен или view не готов - пропускаем block
                            LogHelper.log(
                                "withBinding skipped (binding=${binding != null}, viewPresent=${viewReady}) in ",
                                FunctionPreparationFragment::class.java.simpleName,
                                TAG
                            )
                        }
                        // Runs for every Binding event whichever branch ran above, so loading
                        // state resets even when the view is gone.
                        fragment.loadingStarted = false
                        fragment.progressTimer?.cancel()
                    }
                    is BaseViewModel.Event.Other -> {
                        // The fragment is passed back so the view model can act on it.
                        fragment.viewModel.onCleaningEvent(fragment)
                    }
                }
            }
        }
        private companion object {
            private val TAG: String = "BaseFragment"
        }
    }
}
