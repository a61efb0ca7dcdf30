/*
 * A Kotlin callback that takes an elapsed time in milliseconds and updates the home fragment's
 * progress text and progress bar through its withBinding call. The shown percentage moves linearly
 * from endProgress at zero elapsed time to startProgress at durationMillis.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BindingProgressUpdater implements Function1<Long, Unit> {
    public final int startProgress;
    public final int endProgress;
    public final long durationMillis;
    public final HomeFragment fragment;

    public BindingProgressUpdater(int i, int i2, long j, HomeFragment homeFragment) {
        this.startProgress = i;
        this.endProgress = i2;
        this.durationMillis = j;
        this.fragment = homeFragment;
    }

    @Override
    public final Unit invoke(Long obj) {
        HomeFragment homeFragment = this.fragment;
        long longValue = obj.longValue();
        int progress = this.startProgress - this.endProgress;
        // With start 100, end 20 and duration 4000, an elapsed 2000 gives 2000 * (80 / 4000) + 20
        // = 60 percent.
        int percent = (int) (longValue * ((double) progress / this.durationMillis)) + this.endProgress;
        homeFragment.withBinding(homeFragment.binding, binding -> {
            TextView textView = binding.progressText;
            ProgressBar progressBar = binding.progressBar;
            textView.setText(percent + "%");
            // The bar is driven in milliseconds, offset by endProgress percent of the fragment's
            // timeout. A timeout of 10000 with end 20 adds 2000 to the elapsed time.
            progressBar.setProgress((int) longValue + (int) ((homeFragment.timeoutMillis / 100.0) * (double) this.endProgress));
            // Once the percentage reaches 50, the text and bar tint switch to the technical
            // default colour. Nothing here switches them back if it later drops below 50.
            if (percent >= 50) {
                int color = homeFragment.getResources().getColor(R.color.color_technical_default);
                textView.setTextColor(color);
                progressBar.setProgressTintList(ColorStateList.valueOf(homeFragment.getResources().getColor(R.color.color_technical_default)));
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
