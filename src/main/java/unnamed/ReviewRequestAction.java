/*
 * Handles a rating submission in MainActivity's rate dialog. It first records in internal
 * preferences that the dialog is no longer available, then acts on the star rating. A zero rating
 * stops there. Any positive rating is logged with the attempt and day numbers. Four or more stars
 * call showDialog on the rate dialog and request the in-app review flow; lower ratings swap the
 * rating view for the feedback view.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestAction implements Function0<Unit> {
    public final MainActivity activity;
    public final int attempt;

    public final int day;

    public ReviewRequestAction(MainActivity mainActivity, int attempt, int day) {
        this.activity = mainActivity;
        this.attempt = attempt;
        this.day = day;
    }

    @Override
    public final Unit invoke() {
        MainActivity mainActivity = this.activity;
        Context applicationContext = mainActivity.getApplicationContext();
        // Mode 0 is private. The flag is cleared with apply, asynchronously, before any rating
        // check, so even a zero rating disables the dialog.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
        sharedPreferences.edit().putBoolean(AppPrefKey.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, false).apply();
        ActivityMainBinding activityBinding = mainActivity.binding;
        // binding must be set by the activity before this runs; every read is null-checked and
        // throws the uninitialized-property exception otherwise.
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (activityBinding.rateDialog.ratingBar.getRating() > 0.0F) {
            Analytics analytics = Analytics.getInstance();
            ActivityMainBinding activityBinding2 = mainActivity.binding;
            if (activityBinding2 != null) {
                // The rating is truncated for the event name: 3.5 stars logs rate_btn_3, with
                // attempt and day sent as string parameters.
                analytics.logEvent("rate_btn_" + (int) activityBinding2.rateDialog.ratingBar.getRating(), kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair<>("attempt", String.valueOf(this.attempt)), new kotlin.Pair<>("day", String.valueOf(this.day))}));
                ActivityMainBinding activityBinding3 = mainActivity.binding;
                if (activityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (activityBinding3.rateDialog.ratingBar.getRating() >= ((float) 4)) {
                    mainActivity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false);
                    Context applicationContext2 = mainActivity.getApplicationContext();
                    Context appContext = applicationContext2.getApplicationContext();
                    // Prefers the application context's own application context and falls back to
                    // the first one when that is null.
                    Context reviewContext = appContext != null ? appContext : applicationContext2;
                    ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                    // Without the Play Store the task fails, and RateAppListener opens the store
                    // page instead.
                    Task reviewFlowTask = reviewManager.requestReviewFlow();
                    reviewFlowTask.addOnCompleteListener(new RateAppListener(reviewManager, mainActivity));
                } else {
                    ActivityMainBinding activityBinding4 = mainActivity.binding;
                    if (activityBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE: the rating content leaves
                    // the layout and the feedback content is shown in its place.
                    activityBinding4.rateDialog.ratingContent.setVisibility(8);
                    ActivityMainBinding activityBinding5 = mainActivity.binding;
                    if (activityBinding5 != null) {
                        activityBinding5.rateDialog.feedbackContent.setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
