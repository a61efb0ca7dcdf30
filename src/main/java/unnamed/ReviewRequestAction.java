package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;

import java.util.HashMap;
import java.util.Locale;

/**
 * Handles a rating submit. It turns off further rating prompts and logs the star count, then
 * starts the Play in-app review or switches to the feedback form.
 */
public final class ReviewRequestAction implements bq2 {
    public final MainActivity activity;
    public final int attempt;

    public final int day;

    public ReviewRequestAction(MainActivity mainActivity, int attempt, int day) {
        this.activity = mainActivity;
        this.attempt = attempt;
        this.day = day;
    }

    @Override
    public final Object invoke() {
        int anchor = MainActivity.STATIC_ANCHOR;
        MainActivity mainActivity = this.activity;
        Context applicationContext = mainActivity.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
        // The prompt is disabled before the rating is read, so even a zero-star submit will not
        // show it again; apply() writes asynchronously.
        sharedPreferences.edit().putBoolean(AppPrefKey.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, false).apply();
        ActivityMainBinding activityBinding = mainActivity.binding;
        if (activityBinding == null) {
            dd3.g("binding");
            throw null;
        } else if (activityBinding.rateDialog.ratingBar.getRating() > 0.0F) {
            Analytics analytics = Analytics.getInstance();
            ActivityMainBinding activityBinding2 = mainActivity.binding;
            if (activityBinding2 != null) {
                // The star count is truncated to int for the event name, e.g. 3.5 stars gives 3;
                // attempt and day go as string params.
                analytics.logEventWithParams(TextConcat.prefixInt((int) activityBinding2.rateDialog.ratingBar.getRating(), "rate_btn_"), rz3.l(new zt4[]{new zt4<>("attempt", String.valueOf(this.attempt)), new zt4<>("day", String.valueOf(this.day))}));
                ActivityMainBinding activityBinding3 = mainActivity.binding;
                if (activityBinding3 == null) {
                    dd3.g("binding");
                    throw null;
                } else if (activityBinding3.rateDialog.ratingBar.getRating() >= ((float) 4)) {
                    mainActivity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false);
                    Context applicationContext2 = mainActivity.getApplicationContext();
                    Context appContext = applicationContext2.getApplicationContext();
                    // Falls back to the outer context when getApplicationContext() returns null.
                    Context reviewContext = appContext != null ? appContext : applicationContext2;
                    com.google.android.play.core.review.b reviewManager = new com.google.android.play.core.review.b(new kp9(reviewContext));
                    kp9 reviewService = reviewManager.a;
                    lp9 logger = kp9.c;
                    logger.a("requestInAppReview (%s)", new Object[]{reviewService.b});
                    sq9 connection = reviewService.a;
                    Task reviewFlowTask;
                    if (connection == null) {
                        // Play Store is unavailable: the review flow fails right away
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", lp9.c(logger.a, "Play Store app is either not installed or not the official version", new Object[0]));
                        }
                        HashMap errorNames = yl9.a;
                        // The failure is returned as a failed task rather than thrown, so the
                        // listener below still runs.
                        reviewFlowTask = Tasks.forException(new ReviewException(new Status(-1, String.format(Locale.getDefault(), "Review Error(%d): %s", -1, errorNames.containsKey(-1) ? TextJoin.join((String) errorNames.get(-1), " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#", (String) yl9.b.get(-1), ")") : ""))));
                    } else {
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        to9 requestCallback = new to9(reviewService, source, source);
                        bq9 request = new bq9(connection, source, source, requestCallback);
                        // The request is posted and the task completes later, not during this
                        // call.
                        connection.a().post(request);
                        reviewFlowTask = source.getTask();
                    }
                    // RateAppListener gets every outcome, including the immediate failure when
                    // Play Store is unavailable.
                    reviewFlowTask.addOnCompleteListener(new RateAppListener(reviewManager, mainActivity));
                } else {
                    ActivityMainBinding activityBinding4 = mainActivity.binding;
                    if (activityBinding4 == null) {
                        dd3.g("binding");
                        throw null;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE: hide the stars, then show the feedback
                    // form.
                    activityBinding4.rateDialog.ratingContent.setVisibility(8);
                    ActivityMainBinding activityBinding5 = mainActivity.binding;
                    if (activityBinding5 != null) {
                        activityBinding5.rateDialog.feedbackContent.setVisibility(0);
                    } else {
                        dd3.g("binding");
                        throw null;
                    }
                }
            } else {
                dd3.g("binding");
                throw null;
            }
        }
        return e67.a;
    }
}
