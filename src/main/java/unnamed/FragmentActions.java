/*
 * A fragment and a kind code are held, and invoke runs one of two screen actions. Kind 0 animates
 * the HomeFragment progress bar from the percentage last shown on the main screen up to the
 * current cleaning percentage, saving the new value first. Kind 1 logs an analytics event and
 * moves JunkFragment to its next screen. Other kinds do nothing. Each binding access is
 * null-checked, so a fragment whose view is gone skips the UI updates but still builds the timer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;

import com.zenbevex.superapp.light.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActions implements Function0<Object> {
    public final int kind;
    public final Object target;

    public FragmentActions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                final HomeFragment homeFragment = (HomeFragment) target;
                final Context context = homeFragment.getSafeContext();
                final long totalTime = homeFragment.timeoutMillis;
                final int cleaningProgressPercent = AppPrefKey.getCleaningProgressPercent(context);
                final SharedPreferences sharedPreferences = homeFragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                final int lastProgress = sharedPreferences.getInt("LAST_PROGRESS_SHOWN_ON_MAIN", 0);
                // The current percentage is saved before any animation starts, so the next call
                // begins from it even if this timer never finishes.
                sharedPreferences.edit().putInt("LAST_PROGRESS_SHOWN_ON_MAIN", cleaningProgressPercent).apply();
                final FragmentHomeBinding binding = homeFragment.binding;
                if(binding != null) {
                    // The bar's maximum is the whole timeoutMillis, so progress is measured in
                    // milliseconds. For example, with 10000 ms and lastProgress 40, the bar starts
                    // at 10000 / 100.0 * 40 = 4000.
                    binding.progressBar.setMax((int) totalTime);
                }


                final FragmentHomeBinding binding2 = homeFragment.binding;
                if(binding2 != null) {
                    binding2.progressBar.setProgress((int) (totalTime / 100.0 * lastProgress));
                }


                final FragmentHomeBinding binding3 = homeFragment.binding;
                if(binding3 != null) {
                    binding3.progressText.setText(lastProgress + "%");
                }


                // At 50 percent and above, the text and the bar take the color_technical_default
                // colour. Below 50 the existing colours are left as they are.
                if(lastProgress >= 50) {
                    final FragmentHomeBinding binding4 = homeFragment.binding;
                    if(binding4 != null) {
                        binding4.progressText.setTextColor(homeFragment.getResources().getColor(R.color.color_technical_default));
                    }


                    final FragmentHomeBinding binding5 = homeFragment.binding;
                    if(binding5 != null) {
                        binding5.progressBar.setProgressTintList(ColorStateList.valueOf(homeFragment.getResources().getColor(R.color.color_technical_default)));
                    }

                }

                // Only the remaining share of the total time is animated. For example, 10000 ms
                // with 40 shown and 70 current gives 10000 / 100.0 * 30 = 3000 ms. A drop in
                // percentage gives a negative duration.
                final long duration = (long) (totalTime / 100.0 * (cleaningProgressPercent - lastProgress));
                final CountDownTimer2 timer = new CountDownTimer2(homeFragment, duration,
                        new BindingProgressUpdater(cleaningProgressPercent, lastProgress, duration, homeFragment),
                        new ActivityLaunchGuard(cleaningProgressPercent, lastProgress, homeFragment), 0L);
                // The timer is stored on the fragment even when it is not started.
                homeFragment.refreshTimer = timer;
                // The timer starts only when progress has grown. Equal or lower values leave the
                // bar at the last shown level.
                if(cleaningProgressPercent > lastProgress) {
                    timer.start();
                }

                return Unit.INSTANCE;
            }
            case 1:
                final JunkFragment junkFragment = (JunkFragment) target;
                Analytics.getInstance().logEvent("fake_junk_result_btn_next");
                junkFragment.openNextScreen();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }


}
