/*
 * Handles one scan-progress tick for the system screen. The Long argument is progress out of
 * 25000; it is stored on the view model's tracker and emitted, then shown in the percent text, the
 * progress bar and the item-name line. The binding, the attached view and the view lifecycle are
 * checked before any UI work, and a failure inside the UI block is logged to analytics instead of
 * being thrown. At the end it may cancel the countdown timer, or start it and mark the tracker as
 * started, depending on ad availability, the view model's ready flag and storage permission.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel;

import java.util.Collection;
import java.util.List;

public final class ProgressUpdateCallback implements Function1 {
    public final SystemFragment fragment;
    public final List items;
    /**
     * Its value holds the index of the item last shown, so the label is rewritten only when that
     * index changes.
     */
    public final FailureCounter progressState;
    /**
     * Progress units per list item; dividing the bar's progress by this gives the index of the
     * item to show.
     */
    public final int stepSize;
    /**
     * Raw resource id of the current mode; it picks the label prefix and whether the 99% timer
     * cancel applies.
     */
    public final int mode;

    public ProgressUpdateCallback(SystemFragment systemFragment, List list, FailureCounter failureCounter, int i, int i2) {
        this.fragment = systemFragment;
        this.items = list;
        this.progressState = failureCounter;
        this.stepSize = i;
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        SystemFragment systemFragment = this.fragment;
        List list = this.items;
        FailureCounter failureCounter = this.progressState;
        int i = this.stepSize;
        long j = ((Long) obj).longValue();
        SystemViewModel systemViewModel = systemFragment.viewModel;
        // If viewModel was never set, this throws before any UI work and outside the error-logging
        // block.
        if (systemViewModel == null) {
            LateinitChecks.throwUninitialized("viewModel");
            throw null;
        }
        ProgressTracker progressTracker = systemViewModel.scanStatus;
        progressTracker.progress = j;
        // 25000 is the full-scale progress value, the same one used as the denominator for the
        // percentage below.
        progressTracker.progressEmitter.emit(j, 25000L);
        AppItemBinding2 binding;
        // A binding getter that throws is logged and reported, then treated as a missing binding,
        // so the tick is skipped below.
        try {
            binding = systemFragment.binding;
        } catch (Exception e) {
            BindingErrorLog.log(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.getInstance();
            Pair pair = new Pair<>("fragment", SystemFragment.class.getSimpleName());
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(pair, new Pair<>("error", message),
                    new Pair<>("error_type", e.getClass().getSimpleName()),
                    new Pair<>("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }
        View view = systemFragment.getView();
        boolean viewPresent = view != null;
        // UI updates need both a binding and an attached view; otherwise a warning records which
        // of the two was missing.
        if (binding == null || !viewPresent) {
            String simpleName = SystemFragment.class.getSimpleName();
            FragmentWarnLog.warn(SkipMessage.build("withBinding skipped (binding=", ", viewPresent=", ") in ",
                    binding != null, viewPresent), simpleName, "BaseFragment");
            return Unit.INSTANCE;
        }
        TextView extraText = binding.extraText;
        ProgressBar progressBar = binding.progressBar;
        Lifecycle.State state = null;
        // A lifecycle lookup that throws leaves state null, which is handled the same way as
        // DESTROYED.
        try {
            state = systemFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
        } catch (Exception ignored) {
        }
        if (state == null || state == Lifecycle.State.DESTROYED) {
            LifecycleSkipLog.log(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            return Unit.INSTANCE;
        }
        try {
            // The fraction is cut toward zero, so progress 12499 gives 49.996 and shows 49%.
            int percent = (int) (j / 25000.0 * 100.0);
            binding.percentText.setText(percent + "%");
            progressBar.setProgress((int) j);
            boolean empty = ((Collection) list).isEmpty();
            int mode = this.mode;
            // 进度跨过一个步长时切换显示的条目
            if (!empty && failureCounter.value != progressBar.getProgress() / i && progressBar.getProgress() / i < list.size()) {
                // For example, stepSize 1000 and progress 3500 give index 3; the name updates only
                // if 3 differs from the stored index and the list has more than 3 items.
                failureCounter.value = progressBar.getProgress() / i;
                // Only the search and trash modes write a label; any other mode only records the
                // index.
                if (mode == R.raw.search_cleaner) {
                    extraText.setText(systemFragment.resolveString(R.string.search) + ": " + ((AppEntry2) list.get(failureCounter.value)).name());
                } else if (mode == R.raw.trash) {
                    extraText.setText(systemFragment.resolveString(R.string.delete) + ": " + ((AppEntry2) list.get(failureCounter.value)).name());
                }
            }
            // At 99% in any mode other than trash, the countdown is cancelled when the ready flag
            // is false and storage permission is granted.
            if (mode != R.raw.trash && percent == 99) {
                SystemViewModel systemViewModel2 = systemFragment.viewModel;
                if (systemViewModel2 == null) {
                    LateinitChecks.throwUninitialized("viewModel");
                    throw null;
                }
                Object d = systemViewModel2.readyData.getValue();
                // getClass dereferences the value, so a null ready flag throws here and is caught
                // by the error handler below.
                d.getClass();
                if (!((Boolean) d).booleanValue()) {
                    SystemViewModel systemViewModel3 = systemFragment.viewModel;
                    if (systemViewModel3 == null) {
                        LateinitChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    if (systemViewModel3.hasStoragePermission()) {
                        CountDownTimer2 countDownTimer2 = systemFragment.countdownTimer;
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                    }
                }
            }
            LazyValue companion = MediationWaterfall.companion;
            // Returns early when no INTER adapter exists but a fullscreen ad can be shown; every
            // other combination goes on to the timer checks.
            if (!((MediationWaterfall) companion.getValue()).hasAdapterFor(AdType2.INTER)
                    && ((MediationWaterfall) companion.getValue()).canShowFullscreenAd()) {
                return Unit.INSTANCE;
            }
            SystemViewModel systemViewModel4 = systemFragment.viewModel;
            if (systemViewModel4 == null) {
                LateinitChecks.throwUninitialized("viewModel");
                throw null;
            }
            Object d2 = systemViewModel4.readyData.getValue();
            d2.getClass();
            // Also returns early when the ready flag is false and storage permission is granted,
            // the same condition as the cancel above.
            if (!((Boolean) d2).booleanValue()) {
                SystemViewModel systemViewModel5 = systemFragment.viewModel;
                if (systemViewModel5 == null) {
                    LateinitChecks.throwUninitialized("viewModel");
                    throw null;
                }
                if (systemViewModel5.hasStoragePermission()) {
                    return Unit.INSTANCE;
                }
            }
            CountDownTimer2 countDownTimer2 = systemFragment.countdownTimer;
            // A timer already marked started is left alone, so the start below runs only while
            // started is false.
            if (countDownTimer2 != null && countDownTimer2.started) {
                return Unit.INSTANCE;
            }
            // With no timer, the tracker is still marked as timer-started.
            if (countDownTimer2 != null) {
                CountDownTimer2.start(countDownTimer2);
            }
            SystemViewModel systemViewModel6 = systemFragment.viewModel;
            if (systemViewModel6 == null) {
                LateinitChecks.throwUninitialized("viewModel");
                throw null;
            }
            systemViewModel6.scanStatus.timerStarted = true;
        } catch (Exception e) {
            // An exception anywhere in the UI block is logged and sent to analytics with its
            // message, type and stack trace, and the tick still returns Unit.
            BindingErrorLog.log(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e);
            Analytics analytics = Analytics.getInstance();
            Pair pair = new Pair<>("fragment", SystemFragment.class.getSimpleName());
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            analytics.logEvent("binding_block_error", MapUtilsKt.mapOf(pair, new Pair<>("error", message),
                    new Pair<>("error_type", e.getClass().getSimpleName()),
                    new Pair<>("stackTrace", Log.getStackTraceString(e))));
        }
        return Unit.INSTANCE;
    }
}
