package unnamed;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R$color;

/**
 * Updates the progress label and bar from an elapsed time in milliseconds, passed as a Long. Every
 * step is skipped once the fragment's view or binding is gone.
 */
public final class BindingProgressUpdater implements UnaryFunction {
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
    public final Object invoke(Object obj) {
        HomeFragment homeFragment = this.fragment;
        long longValue = ((Long) obj).longValue();
        // Linear interpolation: the label shows endProgress at 0 ms and startProgress at
        // durationMillis. For example, start 100, end 0 and duration 10000 give 5000 * 0.01 + 0 =
        // 50%.
        int progress = this.startProgress - this.endProgress;
        // The int cast truncates the fractional percent toward zero.
        int percent = (int) (longValue * ((double) progress / this.durationMillis)) + this.endProgress;

        // If the binding getter throws, the failure is logged and reported, and the binding stays
        // null so the skip branch below runs.
        ProgressBinding progressBinding = null;
        try {
            progressBinding = homeFragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(HomeFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(new Pair2[] {
                new Pair2("fragment", HomeFragment.class.getSimpleName()), 
                new Pair2("error", e.getMessage() != null ? e.getMessage() : "unknown"), 
                new Pair2("error_type", e.getClass().getSimpleName()), 
                new Pair2("stackTrace", Log.getStackTraceString(e))
            }));
        }

        boolean isViewValid = homeFragment.getView() != null;
        if (progressBinding != null) {
            ProgressBar progressBar = progressBinding.progressBar;
            TextView textView = progressBinding.label;
            
            if (isViewValid) {
                ViewLifecycle.State state = null;
                try {
                    // If getViewLifecycleOwner() throws, the state stays null and is treated like
                    // DESTROYED.
                    state = homeFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception ignored) {
                    // fallback to null if getViewLifecycleOwner() throws
                }
                
                if (state == null || state == ViewLifecycle.State.DESTROYED) {
                    DebugLogger.debug(HomeFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    return UnitResult.INSTANCE;
                }

                try {
                    textView.setText(percent + "%");
                    // The bar counts milliseconds, offset by endProgress percent of timeoutMillis.
                    // For example, a timeout of 10000 and endProgress 20 give an offset of 2000.
                    progressBar.setProgress((int) longValue + (int) ((homeFragment.timeoutMillis / 100.0) * (double) this.endProgress));
                                        // At 50% or more, the label and tint switch to the
                                        // technical colour. Nothing here switches them back.
                                        if (percent >= 50) {
                                            int color = homeFragment.getResources().getColor(R$color.color_technical_default);
                                            textView.setTextColor(color);
                                            progressBar.setProgressTintList(ColorStateList.valueOf(homeFragment.getResources().getColor(R$color.color_technical_default)));
                                        }
                } catch (Exception e) {
                    ErrorLogger.log(HomeFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics.getInstance().logEvent("binding_block_error", MapUtilsKt.mapOf(new Pair2[] {
                        new Pair2("fragment", HomeFragment.class.getSimpleName()), 
                        new Pair2("error", e.getMessage() != null ? e.getMessage() : "unknown"), 
                        new Pair2("error_type", e.getClass().getSimpleName()), 
                        new Pair2("stackTrace", Log.getStackTraceString(e))
                    }));
                }
            } else {
                // The view is absent, so nothing is drawn and only the skip is logged.
                LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", progressBinding != null, isViewValid), HomeFragment.class.getSimpleName(), "BaseFragment");
            }
        } else {
            LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", progressBinding != null, isViewValid), HomeFragment.class.getSimpleName(), "BaseFragment");
        }
        return UnitResult.INSTANCE;
    }
}
