/*
 * Restyles MainActivity's rate dialog as the user changes the rating. Any rating above zero turns
 * the rate button blue, and zero turns it grey. Exactly five stars also plays the dialog's
 * animation.
 */
package unnamed;

import android.widget.RatingBar;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;

    public RatingBarChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // The rating is read from the bar rather than from the f argument, so both checks below
        // use the bar's current value.
        float rating = ratingBar.getRating();
        MainActivity mainActivity = this.activity;
        ActivityMainBinding activityBinding = mainActivity.binding;
        if (rating > 0.0f) {
            if (activityBinding == null) {
                // An unset binding throws here.
                throw new NullPointerException("binding");
            }
            activityBinding.rateDialog.btnRate.setBackgroundResource(R.drawable.blue_btn);
        } else {
            if (activityBinding == null) {
                throw new NullPointerException("binding");
            }
            activityBinding.rateDialog.btnRate.setBackgroundResource(R.drawable.grey_btn);
        }
        // Only exactly 5.0 plays the animation; for example, 4.5 turns the button blue but plays
        // nothing.
        if (ratingBar.getRating() == 5.0f) {
            // binding is read from the activity again, so it is null-checked a second time here.
            ActivityMainBinding activityBinding2 = mainActivity.binding;
            if (activityBinding2 == null) {
                throw new NullPointerException("binding");
            }
            activityBinding2.rateDialog.animationView.playAnimation();
        }
    }
}
