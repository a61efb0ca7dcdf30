/*
 * Adds the given view to the fragment binding's funcContainer, but only when the binding getter
 * succeeds, the fragment has a view, and the view lifecycle state can be read and is not
 * DESTROYED. Failures from the binding getter or from addView are caught, logged and reported to
 * Analytics. Skipped cases are logged at debug level.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle

class BindingAttachCoroutine(
    private val fragment: HomeFragment,
    private val view: View
) {
    suspend fun run() {
        // If the getter throws, binding becomes null, so run ends in the final skip branch instead
        // of propagating the exception.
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

        // Both checks must pass: a binding alone, without a fragment view, still skips.
        val viewPresent = fragment.view != null
        if (binding != null && viewPresent) {
            // Any exception while reading the view lifecycle gives null, which is treated like
            // DESTROYED below.
            val state = try {
                fragment.viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // INITIALIZED, CREATED, STARTED and RESUMED all pass this check.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    val container = binding.funcContainer
                    // ViewGroup.addView throws if the view already has a parent; that and any
                    // other failure is reported as binding_block_error and not rethrown.
                    container.addView(view)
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
            val tag = HomeFragment::class.java.simpleName
            // Reports which condition failed, for example binding=false, viewPresent=true.
            Log.d(tag, "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + "BaseFragment")
        }
    }
}
