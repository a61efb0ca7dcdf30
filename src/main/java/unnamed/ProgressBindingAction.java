/*
 * Handles one progress tick on the memory-analysis screen. It turns the elapsed value into a
 * percentage on a 25000 scale and shows it in the view binding, using the same guards as the other
 * binding actions. It then manages the progress timer. At exactly 99 percent, the timer stops if
 * the view model's done flag is false and storage permission is held. After that, when the
 * mediation waterfall has an interstitial adapter or cannot show a fullscreen ad, a stopped timer
 * is restarted, unless work is still pending with permission granted.
 */
package unnamed;

import android.util.Log;

public final class ProgressBindingAction implements UnaryFunction {
    public final MemoryAnalysisFragment fragment;

    public ProgressBindingAction(MemoryAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object elapsed) {
        MemoryAnalysisFragment f = this.fragment;
        long longValue = (Long) elapsed;
        // The percentage is elapsed divided by 25000, times 100, truncated: 12500 gives 50, 24750
        // gives 99 and 25000 gives 100.
        int percent = (int) (longValue / 25000.0 * 100.0);
        MemoryAnalysisBinding binding;
        try {
            // A throwing getter is reported as "binding_getter_error" and treated as a missing
            // binding.
            binding = f.binding;
        } catch (java.lang.Exception exc) {
            ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", exc);
            Analytics analytics = Analytics.getInstance();
            Pair4[] error = new Pair4[] {
                    new Pair4("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                    new Pair4("error", exc.getMessage() != null ? exc.getMessage() : "unknown"),
                    new Pair4("error_type", exc.getClass().getSimpleName()),
                    new Pair4("stackTrace", Log.getStackTraceString(exc))};
            analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(error));
            binding = null;
        }
        boolean z = f.getView() != null;
        if (binding != null && z) {
            Lifecycle.State state = null;
            try {
                // If reading the lifecycle fails, state stays null, which is then handled like
                // DESTROYED.
                state = f.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (java.lang.Exception ignored) {
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    binding.percentText.setText(percent + "%");
                    // The bar receives the raw elapsed value cast to int, not the percentage.
                    binding.progressBar.setProgress((int) longValue);
                } catch (java.lang.Exception exc2) {
                    ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", exc2);
                    Analytics analytics2 = Analytics.getInstance();
                    Pair4[] error2 = new Pair4[] {
                            new Pair4("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                            new Pair4("error", exc2.getMessage() != null ? exc2.getMessage() : "unknown"),
                            new Pair4("error_type", exc2.getClass().getSimpleName()),
                            new Pair4("stackTrace", Log.getStackTraceString(exc2))};
                    analytics2.logEvent("binding_block_error", MapUtilsKt.mapOf(error2));
                }
            } else {
                DebugLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            }
        } else {
            LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ",
                    binding != null, z), MemoryAnalysisFragment.class.getSimpleName(), "BaseFragment");
        }
        // This check runs even when the binding step was skipped. It matches only elapsed values
        // from 24750 to 24999.
        if (percent == 99) {
            CacheViewModel viewModel = f.viewModel;
            if (viewModel == null) {
                // A missing view model ends the tick through throwUninitialized; the same check is
                // repeated before each later read.
                Checks.throwUninitialized("viewModel");
                throw null;
            }
            // done is unboxed, so it must hold a non-null Boolean.
            Object value = viewModel.done.getValue();
            if (!((Boolean) value).booleanValue()) {
                CacheViewModel viewModel2 = f.viewModel;
                if (viewModel2 == null) {
                    Checks.throwUninitialized("viewModel");
                    throw null;
                }
                if (viewModel2.hasStoragePermission()) {
                    CountDownTimer2 timer = f.progressTimer;
                    if (timer != null) {
                        timer.stop();
                    }
                }
            }
        }
        LazyValue mediation = MediationWaterfall.companion;
        // Both conditions read the same lazy companion value.
        if (((MediationWaterfall) mediation.getValue()).hasAdapterFor(AdType2.INTER)
                || !((MediationWaterfall) mediation.getValue()).canShowFullscreenAd()) {
            CacheViewModel viewModel3 = f.viewModel;
            if (viewModel3 == null) {
                Checks.throwUninitialized("viewModel");
                throw null;
            }
            Object value = viewModel3.done.getValue();
            if (!((Boolean) value).booleanValue()) {
                CacheViewModel viewModel4 = f.viewModel;
                if (viewModel4 == null) {
                    Checks.throwUninitialized("viewModel");
                    throw null;
                }
                if (viewModel4.hasStoragePermission()) {
                    // This early return leaves the timer unchanged while work is pending and
                    // permission is granted.
                    return UnitResult.INSTANCE;
                }
            }
            CountDownTimer2 timer2 = f.progressTimer;
            // The condition reduces to a non-null timer that is not running, so a timer that is
            // already running is not started again.
            if ((timer2 == null || !timer2.running) && timer2 != null) {
                CountDownTimer2.start(timer2);
            }
        }
        return UnitResult.INSTANCE;
    }
}
