/*
 * Handles either a progress value or a boolean, depending on type. Type 0 turns a Long progress
 * into a percentage and writes it to the preparation fragment's views only when the binding, the
 * view and a non-destroyed view lifecycle are all present. It logs or reports every skipped or
 * failed update, then starts the fragment's progress timer unless the fullscreen-ad check returns
 * early. Other types forward a Boolean to the captured player and publish it to the player's state
 * store.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public final class FragmentProgressUpdater implements Function1 {
    public final int type;
    public final Object target;

    public FragmentProgressUpdater(Object function, int type) {
        this.type = type;
        this.target = function;
    }

    @Override
    public final Object invoke(Object o) {
        int captureType = this.type;
        Object self = this.target;
        switch (captureType) {
            case 0:
                FunctionPreparationFragment fragment = (FunctionPreparationFragment) self;
                long progress = ((Long) o).longValue();
                // This is a percentage of 25000. A progress of 12500 gives 12500 / 25000.0 * 100.0
                // = 50, shown as 50%. The cast truncates, so 12499 gives 49, and values above
                // 25000 give more than 100.
                int percent = (int) (progress / 25000.0 * 100.0);
                PreparationBinding binding;
                // Any exception while reading the binding is logged and sent as a
                // binding_getter_error analytics event. The event carries the fragment name, the
                // message (unknown when null), the exception class and the stack trace, and the
                // binding is then treated as missing.
                try {
                    binding = fragment.binding;
                } catch (Exception e) {
                    BindingLogger.logError(FunctionPreparationFragment.class, "withBinding getter failed in ",
                            "BaseFragment", e);
                    Analytics analytics = Analytics.getInstance();
                    String simpleName = FunctionPreparationFragment.class.getSimpleName();
                    KeyValue fragmentEntry = new KeyValue<>("fragment", simpleName);
                    String message = e.getMessage();
                    String errorMessage = message == null ? "unknown" : message;
                    KeyValue[] entries = new KeyValue[4];
                    entries[0] = fragmentEntry;
                    entries[1] = new KeyValue<>("error", errorMessage);
                    String errorType = e.getClass().getSimpleName();
                    entries[2] = new KeyValue<>("error_type", errorType);
                    String stackTraceString = Log.getStackTraceString(e);
                    entries[3] = new KeyValue<>("stackTrace", stackTraceString);
                    analytics.logEvent("binding_getter_error", Maps.mapOf(entries));
                    binding = null;
                }
                View view = fragment.getView();
                boolean viewPresent = view != null;
                if (binding != null && viewPresent) {
                    ViewLifecycle.State state = null;
                    try {
                        state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // state stays null when the view lifecycle is not available
                    }
                    // Only DESTROYED is excluded, so any other lifecycle state, including
                    // INITIALIZED, lets the views be updated. A null state, left by a failed
                    // lifecycle lookup, is logged as if the lifecycle were destroyed.
                    if (state != null && state != ViewLifecycle.State.DESTROYED) {
                        try {
                            binding.percentText.setText(percent + "%");
                            // The bar gets the raw progress truncated to int, while the text gets
                            // the percentage.
                            binding.progressBar.setProgress((int) progress);
                        } catch (Exception e) {
                            BindingLogger.logError(FunctionPreparationFragment.class, "withBinding ERROR in ",
                                    "BaseFragment", e);
                            Analytics analytics = Analytics.getInstance();
                            String simpleName = FunctionPreparationFragment.class.getSimpleName();
                            KeyValue fragmentEntry = new KeyValue<>("fragment", simpleName);
                            String message = e.getMessage();
                            String errorMessage = message == null ? "unknown" : message;
                            KeyValue[] entries = new KeyValue[4];
                            entries[0] = fragmentEntry;
                            entries[1] = new KeyValue<>("error", errorMessage);
                            String errorType = e.getClass().getSimpleName();
                            entries[2] = new KeyValue<>("error_type", errorType);
                            String stackTraceString = Log.getStackTraceString(e);
                            entries[3] = new KeyValue<>("stackTrace", stackTraceString);
                            analytics.logEvent("binding_block_error", Maps.mapOf(entries));
                        }
                    } else {
                        BindingTrace.logSkipped(FunctionPreparationFragment.class,
                                "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    // Logs which of the binding and the view was missing instead of updating.
                    boolean bindingPresent = binding != null;
                    String simpleName = FunctionPreparationFragment.class.getSimpleName();
                    DebugLog.log(Strings.concat("withBinding skipped (binding=", ", viewPresent=", ") in ",
                            bindingPresent, viewPresent), simpleName, "BaseFragment");
                }
                // Returns early, leaving the timer unstarted, only when the waterfall has no INTER
                // adapter and canShowFullscreenAd is true. Every other combination falls through.
                SynchronizedLazy lazyInstance = MediationWaterfall.lazyInstance;
                if (!((MediationWaterfall) lazyInstance.get()).hasAdapterFor(AdType2.INTER)) {
                    if (((MediationWaterfall) lazyInstance.get()).canShowFullscreenAd()) {
                        return Unit.a;
                    }
                }
                CountDownTimer2 progressTimer = fragment.progressTimer;
                // Starts the timer only when it exists and has not started yet, so repeated
                // progress updates do not restart it.
                if (progressTimer == null || !progressTimer.started) {
                    if (progressTimer != null) {
                        CountDownTimer2.start(progressTimer);
                    }
                }
                break;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u1 player = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u1) self;
                Boolean value = (Boolean) o;
                boolean isHls = value.booleanValue();
                // The Boolean is unboxed for b_3 and then passed boxed to updateState. A null
                // value throws NullPointerException at the unboxing, before either call runs.
                player.b_3.j(isHls);
                StateStore mutableStateFlow = player.h;
                // Throws NullPointerException if the player's state store is null, before the
                // state is updated.
                mutableStateFlow.getClass();
                mutableStateFlow.updateState(null, value);
                break;
        }

        return Unit.a;
    }
}
