package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** End of the in-app review flow; Play tells nothing about what the user did, only that it ended. */
class ReviewFlowListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Analytics.getInstance().logEvent("rate_review_flow_finished", mapOf("successful" to task.isSuccessful))
    }
}
