/*
 * Progress callback for the trash screen. Each Long it receives is stored in the view model's scan
 * state, fed to the smoother, and shown both as a percentage of a fixed 25000 total and as the
 * progress bar value. When progress enters a new stepSize step, the label shows that item's name
 * after a search or delete prefix. Each view update needs a binding, an attached view and a view
 * lifecycle that is not destroyed, and errors are logged and reported. The call then may stop the
 * countdown and flag the view model to finish.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;

import java.util.List;

public final class ProgressUpdateAction implements dq2 {
    public final TrashFragment fragment;
    public final List items;
    /**
     * Progress units per item. It must be non-zero, because the integer division below throws on
     * zero.
     */
    public final int stepSize;
    /**
     * Holds the item index last shown, so the label changes only when the index moves.
     */
    public final FailureCounter state;
    public final int mode;

    public ProgressUpdateAction(TrashFragment fragment, List list, int i, FailureCounter mutableState, int i2) {
        this.fragment = fragment;
        this.items = list;
        this.stepSize = i;
        this.state = mutableState;
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = (Long) obj;
        TrashFragment fragment = this.fragment;
        TrashViewModel trashViewModel = fragment.viewModel;
        // A null view model is passed to dd3.g with the field name, and throw null raises a
        // NullPointerException if that call returns.
        if (trashViewModel == null) {
            dd3.g("viewModel");
            throw null;
        }
        ScanState scanState = trashViewModel.scanState;
        scanState.progress = longValue;
        ProgressSmoother progressSmoother = scanState.tracker;
        double targetProgress = 25000;
        progressSmoother.update(longValue, 25000L);
        // For example, 5000 gives 5000 / 25000 * 100 = 20. Values between whole percents truncate
        // when cast.
        int percent = (int) (longValue / targetProgress * 100);
        TrashBinding binding = readBinding(fragment);
        boolean viewPresent = fragment.getView() != null;
        if (binding != null && viewPresent) {
            if (isViewAlive(fragment)) {
                try {
                    binding.percentText.setText(percent + "%");
                    binding.progressBar.setProgress((int) longValue);
                } catch (Exception e) {
                    reportBindingError("withBinding ERROR in ", "binding_block_error", e);
                }
            } else {
                DebugLogger.log(TrashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            }
        } else {
            WarningLogger.log(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent),
                    TrashFragment.class.getSimpleName(), "BaseFragment");
        }
        List items = this.items;
        if (!items.isEmpty()) {
            // With stepSize 1000, progress 2500 gives index 2. The long is cast to int before the
            // division.
            int i = (int) longValue / this.stepSize;
            FailureCounter mutableState = this.state;
            // Indexes outside the list are ignored, so progress past items.size() * stepSize
            // leaves the last label in place.
            if (i != mutableState.value && i >= 0 && i < items.size()) {
                mutableState.value = i;
                TrashBinding binding2 = readBinding(fragment);
                boolean viewPresent2 = fragment.getView() != null;
                if (binding2 != null && viewPresent2) {
                    if (isViewAlive(fragment)) {
                        try {
                            TrashFragment fragment2 = this.fragment;
                            String string = fragment2.getString(this.mode == R.raw.search_cleaner ? R.string.search : R.string.delete);
                            binding2.leftText.setText(string + ": " + ((TrashItem) items.get(mutableState.value)).name);
                        } catch (Exception e) {
                            reportBindingError("withBinding ERROR in ", "binding_block_error", e);
                        }
                    } else {
                        DebugLogger.log(TrashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    WarningLogger.log(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", binding2 != null, viewPresent2),
                            TrashFragment.class.getSimpleName(), "BaseFragment");
                }
            }
        }
        // Returns early when the waterfall has no interstitial adapter but can show a fullscreen
        // ad, or when the countdown has already stopped. Otherwise the countdown is stopped and
        // finish is requested.
        if ((!((MediationWaterfall) MediationWaterfall.companion.getValue()).hasAdapterFor(AdType2.INTER)
                && ((MediationWaterfall) MediationWaterfall.companion.getValue()).canShowFullscreenAd())
                || (fragment.countdownTimer != null && fragment.countdownTimer.stopped)) {
            return e67.a;
        }
        CountDownTimer2 countDownTimer2 = fragment.countdownTimer;
        if (countDownTimer2 != null) {
            CountDownTimer2.stop(countDownTimer2);
        }
        TrashViewModel trashViewModel2 = fragment.viewModel;
        if (trashViewModel2 != null) {
            trashViewModel2.scanState.finishRequested = true;
            return e67.a;
        }
        dd3.g("viewModel");
        throw null;
    }

    // Reads the binding; a failing read is reported and treated as no binding.
    private static TrashBinding readBinding(TrashFragment fragment) {
        try {
            return fragment.binding;
        } catch (Exception e) {
            reportBindingError("withBinding getter failed in ", "binding_getter_error", e);
            return null;
        }
    }

    /**
     * An exception while reading the lifecycle leaves the state null, which counts as not alive;
     * any state except DESTROYED counts as alive.
     */
    private static boolean isViewAlive(TrashFragment fragment) {
        ViewLifecycle.State currentState = null;
        try {
            currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
        } catch (Exception e) {
        }
        return currentState != null && currentState != ViewLifecycle.State.DESTROYED;
    }

    /**
     * Sends one event with four entries: the fragment class name, the message (or "unknown" when
     * it is null), the exception class name and the stack trace.
     */
    private static void reportBindingError(String logMessage, String eventName, Throwable error) {
        ErrorLogger.log(TrashFragment.class, logMessage, "BaseFragment", error);
        AnalyticsReporter reporter = AnalyticsReporter.companion.getInstance();
        String message = error.getMessage();
        KeyValuePair[] params = new KeyValuePair[4];
        params[0] = new KeyValuePair<>("fragment", TrashFragment.class.getSimpleName());
        params[1] = new KeyValuePair<>("error", message == null ? "unknown" : message);
        params[2] = new KeyValuePair<>("error_type", error.getClass().getSimpleName());
        params[3] = new KeyValuePair<>("stackTrace", Log.getStackTraceString(error));
        reporter.logEvent(eventName, MapFactory.of(params));
    }
}
