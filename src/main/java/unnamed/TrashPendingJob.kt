/*
 * Runs trash processing through the selection manager, logs which delete action happened and then
 * shows a rewarded ad. isRestoring is cleared either when no activity is available or when the ad
 * is dismissed.
 */
package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import java.lang.ref.WeakReference

class TrashPendingJob(private val fragment: TrashFragment) {
    suspend fun run() {
        val applicationContext = fragment.safeContext.applicationContext
        val result = fragment.viewModel.selectionManager.processTrash(applicationContext)
        // A result of 0 is logged as delete-all; it also marks the view model active and fully
        // redraws the list.
        if (result == 0) {
            Analytics.getInstance().logEvent("trash_btn_delete_all")
            fragment.viewModel.setActive(true)
            fragment.adapter?.notifyDataSetChanged()
        } else {
            Analytics.getInstance().logEvent("trash_btn_delete")
        }
        val activity = WeakReference(fragment.mainActivity).get() as MainActivity?
        if (activity == null) {
            fragment.isRestoring = false
            return
        }
        fragment.showRewardedAd(activity, 
            onComplete = { fragment.updateActionButton(activity) },
            onDismiss = { fragment.isRestoring = false }
        )
    }
}
