/*
 * Handles the result of a request for review info. On success it launches the in-app review flow
 * on the activity and attaches a ReviewFlowListener to its result. On failure it opens the app's
 * store listing instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class RateAppListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final MainActivity activity;

    public RateAppListener(ReviewManager reviewManager, MainActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The ReviewInfo from the finished request goes straight to launchReviewFlow, together
            // with the same activity that is held here.
            Task reviewTask = this.reviewManager.launchReviewFlow(this.activity, reviewInfo);
            reviewTask.addOnCompleteListener(new ReviewFlowListener());
        } else {
            // Fall back to the store page when the in-app review flow is unavailable
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + this.activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
            }

        }

    }
}
