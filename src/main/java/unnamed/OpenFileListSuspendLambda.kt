/*
 * Opens a file entry as a directory listing on the memory-analysis screen. The entry is pushed
 * onto the fragment's stack. The header is then shown on the main dispatcher with the list hidden,
 * the view-model rows are rebuilt from the entry's children in the caller's context, and a second
 * main-dispatcher block shows the list, submits the rows and scrolls to the top. Every UI step
 * uses the same guard: the binding must be obtainable, the fragment must have a view, and the view
 * lifecycle must exist and not be destroyed. Otherwise the step is logged and skipped, and
 * exceptions are logged and sent as analytics events instead of propagating.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.light.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * item is both pushed onto the fragment's stack and used as the directory whose children become
 * the rows.
 */
class OpenFileListSuspendLambda(private val fragment: MemoryAnalysisFragment, private val item: FileItem) {

    suspend fun openFileList() {

        // The push happens before any UI check, so the stack grows even if every UI step is
        // skipped.
        fragment.stack.add(item)

        // View changes must run on the main thread. withContext suspends here until this block
        // finishes, so the header is in place before the listing starts.
        withContext(Dispatchers.Main) {

            run {
                // A throwing binding getter becomes null, so it follows the same skip path as a
                // missing binding.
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
                // The binding and the view are checked separately. Both results are reported in
                // the skip log.
                val hasView = fragment.view != null

                if (b == null || !hasView) {

                    TaggedLogger.debug(
                        "withBinding skipped (binding=${b != null}, viewPresent=$hasView) in ",
                        MemoryAnalysisFragment::class.java.simpleName,
                        "BaseFragment"
                    )

                } else {

                    // Reading viewLifecycleOwner can throw when no view lifecycle exists. That
                    // case becomes null and is treated like DESTROYED.
                    val state = try { fragment.viewLifecycleOwner.lifecycle.currentState } catch (_: Exception) { null }

                    if (state == null || state == Lifecycle.State.DESTROYED) {

                        DebugLogger.debug(
                            MemoryAnalysisFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )

                    } else try {

                        // The title comes from a fixed string resource, not from the item. The
                        // path line shows the item's full file path.
                        b.titleView.text = fragment.getString(R.string.user_data)
                        b.pathView.text = item.file.path
                        b.infoView.visibility = View.VISIBLE
                        // The list stays hidden and the content view stays shown until the rows
                        // for the new directory have been built.
                        b.listView.visibility = View.GONE
                        b.contentView.visibility = View.VISIBLE

                        // Ad binding runs inside the same try, so a failure here is reported as
                        // binding_block_error together with the view updates.
                        AdManager.bind(b.nativeAdBinding)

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
        }

        // Runs outside withContext, in the caller's context. Clearing first means the old
        // directory's rows never mix with the new ones.
        fragment.viewModel.rows.clear()

        val files = ArrayList<FileItem>()
        // File.listFiles returns null when the path is not a directory or cannot be read. In that
        // case no rows are added and an empty list is shown. Otherwise each child is wrapped with
        // its computed size; for example, three children give three entries before filtering.
        item.file.listFiles()?.forEach { files.add(FileItem(it, fragment.viewModel.computeSize(it))) }

        // The temporary list is filtered in place with a FileFilter built from the fragment,
        // before anything reaches the shared rows.
        files.removeAllMatching(FileFilter(fragment))

        // The rows are filled in one step after filtering, so the shared list only ever holds
        // filtered entries.
        fragment.viewModel.rows.addAll(files)

        // The second main-thread block reveals the list, hands it the new rows and resets its
        // scroll position.
        withContext(Dispatchers.Main) {

            run {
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
                val hasView = fragment.view != null

                if (b == null || !hasView) {

                    TaggedLogger.debug(
                        "withBinding skipped (binding=${b != null}, viewPresent=$hasView) in ",
                        MemoryAnalysisFragment::class.java.simpleName,
                        "BaseFragment"
                    )

                } else {

                    val state = try { fragment.viewLifecycleOwner.lifecycle.currentState } catch (_: Exception) { null }

                    if (state == null || state == Lifecycle.State.DESTROYED) {

                        DebugLogger.debug(
                            MemoryAnalysisFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )

                    } else try {

                        // Swaps back from the content view to the list now that the rows are
                        // ready.
                        b.listView.visibility = View.VISIBLE
                        b.contentView.visibility = View.GONE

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

            // This call sits outside the guard and uses a null-safe adapter, so it runs even when
            // the visibility step was skipped. toList passes a new list rather than the rows
            // object itself.
            fragment.adapter?.submitList(fragment.viewModel.rows.toList())

            // Called after the rows are submitted and without the binding guard.
            fragment.loadNativeAds()

            // The scroll uses its own guard, so it is still attempted when the earlier visibility
            // step failed or was skipped.
            run {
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
                val hasView = fragment.view != null

                if (b == null || !hasView) {

                    TaggedLogger.debug(
                        "withBinding skipped (binding=${b != null}, viewPresent=$hasView) in ",
                        MemoryAnalysisFragment::class.java.simpleName,
                        "BaseFragment"
                    )

                } else {

                    val state = try { fragment.viewLifecycleOwner.lifecycle.currentState } catch (_: Exception) { null }

                    if (state == null || state == Lifecycle.State.DESTROYED) {

                        DebugLogger.debug(
                            MemoryAnalysisFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )

                    } else try {

                        // Scrolling to position 0 starts the new directory at its first row
                        // instead of at the previous directory's scroll offset.
                        b.listView.scrollToPosition(0)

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
        }
    }
}
