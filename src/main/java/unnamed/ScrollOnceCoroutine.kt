/*
 * Advances the fragment's informers list by one item with a smooth scroll. A missing binding, an
 * absent view or a destroyed view lifecycle only logs and skips. Exceptions from the binding
 * getter or from the scroll are logged and sent to analytics with the fragment name, message, type
 * and stack trace. They are not rethrown.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.light.utils.decoration.layoutManagers.SlowlyLinearLayoutManager

class ScrollOnceCoroutine(
    private val fragment: HomeFragment
) {

    suspend fun run() {
        val binding = try {
            fragment.binding
        } catch (e: Exception) {
            Log.e(HomeFragment::class.java.simpleName, "withBinding getter failed in BaseFragment", e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to HomeFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = fragment.view != null
        if (binding != null && viewPresent) {
            // Reading viewLifecycleOwner can throw when no view lifecycle exists; that case
            // becomes null and the scroll is skipped.
            val lifecycleState = try {
                fragment.viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    val rv = binding.informersRecycler
                    // The cast requires the recycler to use SlowlyLinearLayoutManager; any other
                    // manager throws and is handled by the catch below.
                    val lm = rv.layoutManager as SlowlyLinearLayoutManager
                    val current = lm.findLastVisibleItemPosition()
                    // For example, if item 4 is the last visible one, the list scrolls to position
                    // 5.
                    rv.smoothScrollToPosition(current + 1)
                } catch (e: Exception) {
                    Log.e(HomeFragment::class.java.simpleName, "withBinding ERROR in BaseFragment", e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to HomeFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.d(HomeFragment::class.java.simpleName, "withBinding skipped (lifecycle destroyed) in BaseFragment")
            }
        } else {
            Log.d(HomeFragment::class.java.simpleName, "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in BaseFragment")
        }
    }

}
