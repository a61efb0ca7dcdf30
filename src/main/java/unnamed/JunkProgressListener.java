/*
 * Progress callback for the junk screen, invoked with a Long on a 0 to 25000 scale. Each call
 * stores the value in the view model's tracker and notifier. While the binding, view and view
 * lifecycle allow it, it also updates the percentage text and progress bar, and rewrites the
 * status line with the next item's name whenever progress enters a new step. At 99% it may finish
 * the fragment's timer early. When an interstitial adapter exists, or a fullscreen ad can't be
 * shown, it either returns or launches the timer and marks the tracker completed. UI failures are
 * logged and reported to analytics rather than thrown.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.junk.JunkViewModel;

import java.util.List;

public final class JunkProgressListener implements SingleArgFunction {

    public final JunkFragment fragment;
    /**
     * Raw resource id that picks the status label: search_cleaner uses the search string and trash
     * the delete string. Any other id leaves the status text unchanged.
     */
    public final int typeJunk;
    public final List listItemsRemoved;
    /**
     * Holder shared across calls for the last step shown, so the label changes once per step.
     */
    public final FailureCounter stepState;
    /**
     * Progress units per item. It must be non-zero, and progress divided by it indexes
     * listItemsRemoved.
     */
    public final int equalStep;

    public JunkProgressListener(
            JunkFragment fragment,
            int typeJunk,
            List listItemsRemoved,
            FailureCounter stepState,
            int equalStep) {
        this.fragment = fragment;
        this.typeJunk = typeJunk;
        this.listItemsRemoved = listItemsRemoved;
        this.stepState = stepState;
        this.equalStep = equalStep;
    }

    @Override
    public final Object invoke(Object value) {

        // Unboxing fails with ClassCastException for a non-Long and with NullPointerException for
        // null.
        long exactProgress = (Long) value;

        JunkViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            // throw null ends the branch for the compiler. It is reached only if
            // throwUninitialized returns.
            PropertyChecks.throwUninitialized("viewModel");
            throw null;
        }
        ProgressTracker tracker = viewModel.itemsLock;
        tracker.progress = exactProgress;
        // 25000 is the full scale, the same value used as the divisor for the percentage.
        tracker.notifier.setProgress(exactProgress, 25000L);

        // Truncates toward zero: 12500 gives 50 and 24999 gives 99, so only the final value 25000
        // reaches 100.
        int updateProgressNow = (int) (exactProgress / 25000.0 * 100.0);

        FragmentJunkBinding binding;
        try {
            // A failure here is logged, sent as binding_getter_error, and leaves binding null so
            // the UI block is skipped.
            binding = this.fragment.binding;
        } catch (Exception e) {
            ErrorLogger.logError(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.getInstance();
            analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(new Pair4[]{new Pair4("fragment", JunkFragment.class.getSimpleName()), new Pair4("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair4("error_type", e.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString(e))}));
            binding = null;
        }

        View view = this.fragment.getView();
        boolean viewPresent = view != null;

        if (binding != null) {
            TextView statusText = binding.statusText;
            if (viewPresent) {

                LifecycleTracker.LifecycleState currentState;
                try {
                    // Any exception yields a null state, which skips the update just as DESTROYED
                    // does.
                    currentState = this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception e) {
                    currentState = null;
                }

                if (currentState != null && currentState != LifecycleTracker.LifecycleState.DESTROYED) {
                    try {
                        binding.progressText.setText(updateProgressNow + "%");
                        ProgressBar progressBar = binding.progressBar;
                        // The bar takes the raw value, not the percentage.
                        progressBar.setProgress((int) exactProgress);
                        if (!this.listItemsRemoved.isEmpty()) {
                            int progressNow = progressBar.getProgress();

                            // For example, equalStep 5000 and progress 12000 give step 2, so the
                            // label names item index 2.
                            int step = progressNow / this.equalStep;

                            // Only a change of step rewrites the label; repeated calls within one
                            // step leave it alone.
                            if (this.stepState.value != step) {
                                this.stepState.value = progressNow / this.equalStep;
                                if (this.typeJunk == R.raw.search_cleaner) {
                                    // An index past the list's end throws, and the catch below
                                    // reports it as binding_block_error.
                                    statusText.setText(this.fragment.getString(R.string.search) + ": " + ((JunkItem) this.listItemsRemoved.get(this.stepState.value)).name);
                                } else if (this.typeJunk == R.raw.trash) {
                                    statusText.setText(this.fragment.getString(R.string.delete) + ": " + ((JunkItem) this.listItemsRemoved.get(this.stepState.value)).name);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors inside the UI block are reported, and the timer and ad checks
                        // below still run.
                        ErrorLogger.logError(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        Analytics analytics = Analytics.getInstance();
                        String viewClassName = JunkFragment.class.getSimpleName();
                        Pair4[] pairParams = new Pair4[]{new Pair4("fragment", viewClassName), new Pair4("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair4("error_type", e.getClass().getSimpleName()), new Pair4("stackTrace", Log.getStackTraceString(e))};
                        analytics.logEvent("binding_block_error", MapUtilsKt.mapOf(pairParams));
                    }
                } else {
                    DebugLogger.log(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                }
            } else {
                // Here binding is present but the view is not, so the message logs binding=true,
                // viewPresent=false.
                LogFormatter.log(StringFormatter.join("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent), JunkFragment.class.getSimpleName(), "BaseFragment");
            }
        } else {
            // Reached when the binding is null, so the message logs binding=false.
            LogFormatter.log(StringFormatter.join("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent), JunkFragment.class.getSimpleName(), "BaseFragment");
        }

        // Runs only for non-trash types and only when the truncated percentage is exactly 99, so a
        // jump past 99 skips it.
        if (this.typeJunk != R.raw.trash && updateProgressNow == 99) {
            viewModel = this.fragment.viewModel;
            if (viewModel == null) {
                PropertyChecks.throwUninitialized("viewModel");
                throw null;
            }
            // The loading value is null-checked through getClass() and then unboxed as a Boolean.
            Object canStart = viewModel.loadingLive.d();
            canStart.getClass();
            if (!(Boolean) canStart) {
                viewModel = this.fragment.viewModel;
                if (viewModel == null) {
                    PropertyChecks.throwUninitialized("viewModel");
                    throw null;
                }
                // The timer is finished early only when loading is off and storage scanning is
                // allowed.
                if (viewModel.canScanStorage()) {
                    CountDownTimer2 timer = this.fragment.progressTimer;
                    if (timer != null) {
                        timer.finishNow();
                    }
                }
            }
        }

        LazyValue waterfall = MediationWaterfall.instance;
        // Entered when an interstitial adapter exists, or when a fullscreen ad can't be shown
        // right now.
        if (((MediationWaterfall) waterfall.get()).hasAdapterFor(AdType2.INTER) || !((MediationWaterfall) waterfall.get()).canShowFullscreenAd()) {
            viewModel = this.fragment.viewModel;
            if (viewModel == null) {
                PropertyChecks.throwUninitialized("viewModel");
                throw null;
            }
            Object canStart = viewModel.loadingLive.d();
            canStart.getClass();
            if (!(Boolean) canStart) {
                viewModel = this.fragment.viewModel;
                if (viewModel == null) {
                    PropertyChecks.throwUninitialized("viewModel");
                    throw null;
                }
                if (viewModel.canScanStorage()) {
                    // Not loading and able to scan: the call returns without touching the timer or
                    // the completed flag.
                    return UnitResult.INSTANCE;
                }
            }

            CountDownTimer2 timer = this.fragment.progressTimer;
            // A null timer still marks the tracker completed, while an already finished timer
            // skips both steps.
            if (timer == null || !timer.finished) {
                if (timer != null) {
                    CountDownTimer2.launch(timer);
                }

                viewModel = this.fragment.viewModel;
                if (viewModel == null) {
                    PropertyChecks.throwUninitialized("viewModel");
                    throw null;
                }
                viewModel.itemsLock.completed = true;
            }
        }

        return UnitResult.INSTANCE;
    }
}
