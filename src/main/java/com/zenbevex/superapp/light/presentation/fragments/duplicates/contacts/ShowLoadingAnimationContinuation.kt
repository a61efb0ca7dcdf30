package com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts

import android.view.View
import com.zenbevex.superapp.light.R
import kotlinx.coroutines.CoroutineScope

/**
 * Continuation for showLoadingAnimation.
 */
private suspend fun DuplicateContactsFragment.showLoadingAnimationContinuation(
    pacer: PacedProcessor.Pacer?,
    exclusions: ArrayList<DetectedContactDuplicate>,
    rawRes: Int,
    scope: CoroutineScope
) {
    if (pacer != null) {
        // Asks for one fewer item than the exclusion list holds; for example, 5 exclusions request
        // 4.
        pacer.requestMore(exclusions.size - 1)
        if (!pacer.checkActive()) return
        // Stops if the pacer went inactive or was replaced, so an outdated run never reveals
        // content or posts a result.
        if (viewModel.pacedProcessor.pacer !== pacer) return
        isShown = false
        withBinding { binding ->
            binding.content.visibility = View.VISIBLE
        }
        requestPostAction("duplicate_contacts", "clean_result")
    } else {
        withBinding { binding ->
            isShown = false
            binding.content.visibility = View.VISIBLE
            binding.emptyView.root.visibility = View.GONE
            try {
                finishLoading()
                launchWhenViewActive {
                    // Posts category_result when navigation is pending, otherwise search_result
                    // for the search cleaner animation, otherwise clean_result.
                    requestPostAction("duplicate_contacts", if (pendingNavigation != null) "category_result" else if (rawRes == R.raw.search_cleaner) "search_result" else "clean_result")
                }
            } catch (e: Exception) {
                // A failure while finishing loading is tracked with the scope's class name, then
                // the view model is reset.
                Analytics.getInstance().logEvent(
                    "lifecycle_error", mapOf(
                        "fragment" to scope::class.java.simpleName,
                        "reason" to (e.message ?: "Unknown error")
                    )
                )
                viewModel.reset()
            }
        }
    }
}
