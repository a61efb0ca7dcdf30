/*
 * Drives a staged first-scan screen from a stream of progress values. Each call to invoke turns
 * elapsed milliseconds into a percentage and picks the band that percentage falls in. It runs that
 * band's step at most once, guarded by a shared list of flags. A step switches the previous band's
 * animation view to the mark animation, calls v() on the next holder's view, and writes device
 * details (model, OS version, screen size, network, memory) into the fragment's binding. Every
 * view write goes through withBinding, which skips the write when the binding or view is gone and
 * logs failures instead of throwing; after the band step, every call updates the percentage label
 * and the progress bar.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Used as a one-argument callback whose argument must be a Long. The caller supplies the flag list
 * and holders, so flags persist across calls and holder values are read afresh on each call.
 */
public final class ProgressUpdater implements Function1 {

    /**
     * Denominator for the percentage: with 10000 and progress 2500, invoke computes 0.25 and
     * percent 25.
     */
    public final long totalMillis;
    /**
     * Per-band done markers, read and set by index 0 to 6, so the list needs at least seven
     * Boolean entries; a null entry would fail on unboxing.
     */
    public final ArrayList flags;
    public final FirstScanFragment fragment;
    /**
     * Holders for the six animation views, one per band. Each band's step reads the previous
     * band's holder and the next one, and a null value just skips that view.
     */
    public final ValueHolder firstHolder;
    public final ValueHolder secondHolder;
    public final ValueHolder thirdHolder;
    public final ValueHolder fourthHolder;
    public final ValueHolder fifthHolder;
    public final ValueHolder sixthHolder;

    public ProgressUpdater(long totalMillis, ArrayList flags, ValueHolder firstHolder, FirstScanFragment fragment, ValueHolder secondHolder, ValueHolder thirdHolder, ValueHolder fourthHolder, ValueHolder fifthHolder, ValueHolder sixthHolder) {
        this.totalMillis = totalMillis;
        this.flags = flags;
        this.firstHolder = firstHolder;
        this.fragment = fragment;
        this.secondHolder = secondHolder;
        this.thirdHolder = thirdHolder;
        this.fourthHolder = fourthHolder;
        this.fifthHolder = fifthHolder;
        this.sixthHolder = sixthHolder;
    }

    /**
     * Runs the block on the fragment's binding only while the binding and view exist and the
     * view lifecycle is not destroyed; failures are logged and reported.
     */
    private static void withBinding(FirstScanFragment fragment, String tag, Consumer<FirstScanBinding> block) {
        FirstScanBinding binding;
        try {
            binding = fragment.binding;
        } catch (Exception error) {
            // A failing getter is treated like a missing binding: it is logged and reported as
            // binding_getter_error, and the method then falls through to the skip branch.
            ClassErrorLogger.log(FirstScanFragment.class, "withBinding getter failed in ", tag, error);
            AnalyticsManager analytics = Analytics.getInstance();
            Pair fragmentPair = TuplesKt.to("fragment", FirstScanFragment.class.getSimpleName());
            String message = error.getMessage();
            analytics.logEvent("binding_getter_error",
                    MapsKt.mapOf(fragmentPair, TuplesKt.to("error", message == null ? "unknown" : message),
                    ExceptionPairs.errorType(error, "error_type"),
                    TuplesKt.to("stackTrace", Log.getStackTraceString(error))));
            binding = null;
        }
        boolean viewPresent;
        if (fragment.getView() != null) {
            viewPresent = true;
        } else {
            viewPresent = false;
        }
        if (binding != null && viewPresent) {
            Lifecycle.State state = null;
            try {
                // If reading the view lifecycle throws, state stays null and the block is skipped
                // with the same warning as a destroyed lifecycle.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {}
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    block.accept(binding);
                } catch (Exception error) {
                    // Exceptions from the block are logged and reported as binding_block_error and
                    // not rethrown, so later withBinding calls in invoke still run.
                    ClassErrorLogger.log(FirstScanFragment.class, "withBinding ERROR in ", tag, error);
                    AnalyticsManager analytics = Analytics.getInstance();
                    Pair fragmentPair = TuplesKt.to("fragment", FirstScanFragment.class.getSimpleName());
                    String message = error.getMessage();
                    analytics.logEvent("binding_block_error",
                            MapsKt.mapOf(fragmentPair, TuplesKt.to("error", message == null ? "unknown" : message),
                            ExceptionPairs.errorType(error, "error_type"),
                            TuplesKt.to("stackTrace", Log.getStackTraceString(error))));
                }
            } else {
                ClassWarningLogger.log(FirstScanFragment.class, "withBinding skipped (lifecycle destroyed) in ", tag);
            }
        } else {
            boolean hasBinding = binding != null;
            String simpleName = FirstScanFragment.class.getSimpleName();
            // Logs which of the two preconditions failed, along with the caller's tag.
            MessageLogger.log(StringConcat.concat("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, viewPresent),
                    simpleName, tag);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // Throws ClassCastException if the argument is not a Long.
        long progressValue = (Long) p1;
        // Floating division, then truncation: 2999 of 10000 gives 29, which is still the second
        // band. A zero totalMillis gives Infinity (percent Integer.MAX_VALUE, no band) or, for
        // progress 0, NaN (percent 0).
        double v = (double) progressValue / totalMillis;
        int percent = (int) (v * 100.0);

        final String TAG = "BaseFragment";

        // Only the band holding the current percent runs, so if progress jumps from 10 to 50 the
        // bands starting at 15 and 30 never run their steps.
        if (0 <= percent && percent < 15) {
            // The flag is set before the work is done, so the band does not repeat even if a later
            // part of the step throws.
            if (!(Boolean)flags.get(0)) {
                flags.set(0, true);
                LottieAnimationView nextAnimation = (LottieAnimationView) firstHolder.value;
                if (nextAnimation != null) {
                    nextAnimation.v();
                    Unit unit = Unit.INSTANCE;
                }

                withBinding(fragment, TAG, it -> {
                    it.titleText.setText(fragment.getString(R.string.loading));
                });
            }
        } else if (15 <= percent && percent < 30) {
            if (!(Boolean)flags.get(1)) {
                flags.set(1, true);
                LottieAnimationView previousAnimation = (LottieAnimationView) firstHolder.value;
                if (previousAnimation != null) {
                    // The previous band's view is switched to the mark animation at 4x scale
                    // before v() and t() are called on it; the same pattern repeats in every later
                    // band.
                    previousAnimation.setAnimation(R.raw.mark);
                    previousAnimation.setScaleX(4.0f);
                    previousAnimation.setScaleY(4.0f);
                    previousAnimation.v();
                    previousAnimation.t();
                }
                LottieAnimationView nextAnimation = (LottieAnimationView) secondHolder.value;
                if (nextAnimation != null) {
                    nextAnimation.v();
                    Unit unit = Unit.INSTANCE;
                }

                withBinding(fragment, TAG, it -> {
                    it.subtitleText.setText(fragment.getString(R.string.loading));
                    // Replaces the title placeholder written in the first band. Each band fills
                    // the field that the band before it set to loading.
                    it.titleText.setText(Build.MANUFACTURER + " " + Build.MODEL);
                });
            }
        } else if (30 <= percent && percent < 45) {
            if (!(Boolean)flags.get(2)) {
                flags.set(2, true);
                LottieAnimationView previousAnimation = (LottieAnimationView) secondHolder.value;
                if (previousAnimation != null) {
                    previousAnimation.setAnimation(R.raw.mark);
                    previousAnimation.setScaleX(4.0f);
                    previousAnimation.setScaleY(4.0f);
                    previousAnimation.v();
                    previousAnimation.t();
                }
                LottieAnimationView nextAnimation = (LottieAnimationView) thirdHolder.value;
                if (nextAnimation != null) {
                    nextAnimation.v();
                    Unit unit = Unit.INSTANCE;
                }

                withBinding(fragment, TAG, it -> {
                    it.detailText.setText(fragment.getString(R.string.loading));
                    it.subtitleText.setText("Android " + android.os.Build.VERSION.RELEASE);
                });
            }
        } else if (45 <= percent && percent < 60) {
            if (!(Boolean)flags.get(3)) {
                flags.set(3, true);
                LottieAnimationView previousAnimation = (LottieAnimationView) thirdHolder.value;
                if (previousAnimation != null) {
                    previousAnimation.setAnimation(R.raw.mark);
                    previousAnimation.setScaleX(4.0f);
                    previousAnimation.setScaleY(4.0f);
                    previousAnimation.v();
                    previousAnimation.t();
                }
                LottieAnimationView nextAnimation = (LottieAnimationView) fourthHolder.value;
                if (nextAnimation != null) {
                    nextAnimation.v();
                    Unit unit = Unit.INSTANCE;
                }

                withBinding(fragment, TAG, it -> {
                    it.networkText.setText(fragment.getString(R.string.loading));
                });

                // Density times 160 gives dots per inch, for example 2.75 becomes 440. It is
                // computed outside the block, so the lambda captures a plain int.
                int dpi = (int)(fragment.getResources().getDisplayMetrics().density * 160.0f);

                withBinding(fragment, TAG, it -> {
                    TextView resolutionText = it.detailText;

                     MainActivity mainAct = fragment.getMainActivity();
                     // Each dimension is null when getMainActivity returns null, and the window
                     // bounds are fetched once per dimension.
                     Integer width = mainAct != null ? WindowSizeHelper.getWindowBounds(mainAct).width() : null;
                     MainActivity mainAct2 = fragment.getMainActivity();
                     Integer height = mainAct2 != null ? WindowSizeHelper.getWindowBounds(mainAct2).height() : null;

                    resolutionText.setText(width + "x" + height + ", " + dpi + " DPI");
                });
            }
        } else if (60 <= percent && percent < 75) {
            if (!(Boolean)flags.get(4)) {
                 flags.set(4, true);

                 LottieAnimationView previousAnimation = (LottieAnimationView) fourthHolder.value;
                 if (previousAnimation != null) {
                     previousAnimation.setAnimation(R.raw.mark);
                     previousAnimation.setScaleX(4.0f);
                     previousAnimation.setScaleY(4.0f);
                     previousAnimation.v();
                     previousAnimation.t();
                 }
                 LottieAnimationView nextAnimation = (LottieAnimationView) fifthHolder.value;
                 if (nextAnimation != null) {
                     nextAnimation.v();
                     Unit unit = Unit.INSTANCE;
                 }

                 withBinding(fragment, TAG, it -> {
                     it.memoryText.setText(fragment.getString(R.string.loading));
                 });

                 // Network state: transport 1 is Wi-Fi, transport 0 is cellular
                 BooleanRef wifiOn = new BooleanRef();
                 BooleanRef mobileOn = new BooleanRef();

                 // Connectivity is only queried while the fragment has an activity and is added.
                 // Otherwise, or when no manager or capabilities are available, both refs keep
                 // their initial values.
                 if (fragment.getActivity() != null && fragment.isAdded()) {
                     ConnectivityManager connectivityManager = (ConnectivityManager) fragment.getSafeContext().getSystemService("connectivity");
                     if (connectivityManager != null) {
                         NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                         if (capabilities != null) {
                             wifiOn.value = capabilities.hasTransport(1);
                             mobileOn.value = capabilities.hasTransport(0);
                         }
                     }
                     Unit unit = Unit.INSTANCE;
                 }

                 // Builds text of the form "<mobile data label>: on, Wi-Fi: off" from the two
                 // refs.
                 String mobileData = FragmentExtensionsKt.concat(fragment.getString(R.string.mobile_data), ": ");
                 String f1 = mobileOn.value ? "on" : "off";
                 mobileData = mobileData + f1;
                 String baseNetwork = mobileData + ", Wi-Fi: ";
                 String f2 = wifiOn.value ? "on" : "off";
                 baseNetwork = baseNetwork + f2;

                 // Copied into a new variable because the lambda needs an effectively final one.
                 String finalBaseNetwork = baseNetwork;
                 withBinding(fragment, TAG, it -> {
                     it.networkText.setText(finalBaseNetwork);
                 });
            }
        } else if (75 <= percent && percent < 98) {
             if (!(Boolean)flags.get(5)) {
                 flags.set(5, true);

                 LottieAnimationView previousAnimation = (LottieAnimationView) fifthHolder.value;
                 if (previousAnimation != null) {
                     previousAnimation.setAnimation(R.raw.mark);
                     previousAnimation.setScaleX(4.0f);
                     previousAnimation.setScaleY(4.0f);
                     previousAnimation.v();
                     previousAnimation.t();
                 }
                 LottieAnimationView nextAnimation = (LottieAnimationView) sixthHolder.value;
                 if (nextAnimation != null) {
                     nextAnimation.v();
                     Unit unit = Unit.INSTANCE;
                 }

                 withBinding(fragment, TAG, it -> {
                     it.statusText.setText(fragment.getString(R.string.preparing));
                     TextView memoryText = it.memoryText;
                     // (total minus free) over max, scaled and truncated: total 200, free 50 and
                     // max 500 give 150/500, which is 30%.
                     int memPercentage = (int) ((double) (MemoryStats.getTotalMemory() - MemoryStats.getFreeMemory()) / MemoryStats.getMaxMemory() * 100.0);
                     memoryText.setText(new StringBuilder().append(memPercentage).append("%").toString());
                 });
             }
        } else if (98 <= percent && percent < 101) {
             if (!(Boolean)flags.get(6)) {
                 flags.set(6, true);

                 LottieAnimationView previousAnimation = (LottieAnimationView) sixthHolder.value;
                 if (previousAnimation != null) {
                     previousAnimation.setAnimation(R.raw.mark);
                     previousAnimation.setScaleX(4.0f);
                     previousAnimation.setScaleY(4.0f);
                     previousAnimation.v();
                     previousAnimation.t();
                 }

                 // Runs only in the last band, which has no next animation view; FirstScanCallback
                 // is built with the fragment and 0.
                 FragmentActions.runIfAttached(fragment, new FirstScanCallback(fragment, 0));

                 withBinding(fragment, TAG, it -> {
                     it.statusText.setText(fragment.getString(R.string.done));
                 });
             }
        }

        // Final common block
        withBinding(fragment, TAG, it -> {
            // Runs on every call, including calls whose band is already done and calls that match
            // no band.
            it.percentText.setText(percent + "%");
            // Sets the bar to the raw progress value, not the percent; the long is narrowed to
            // int.
            it.progressBar.setProgress((int) progressValue);
        });

        // The Unit return satisfies Function1.
        return Unit.INSTANCE;
    }
}
