/*
 * Handles each progress value for the big-files screen. It records the value in the view model,
 * shows a percentage and progress bar, and updates a step label. Near the end it decides whether
 * to start or force-finish the fragment's pending timer. Progress is measured against a fixed
 * maximum of 25000. Before touching the UI it checks the binding getter, the view and the view
 * lifecycle, and exceptions from these steps are logged and sent as analytics events rather than
 * thrown. Any read of fragment.viewModel that finds null throws Kotlin's uninitialized-property
 * exception for viewModel.
 */
package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel;

import java.util.List;

public final class ProgressCallback implements Function1 {
    public final BigFilesFragment fragment;
    /**
     * Resource id of a raw asset. Only R.raw.search_cleaner and R.raw.trash change the step label
     * text, and trash also blocks the timer start at 99%.
     */
    public final int mode;
    /**
     * Steps shown one at a time, indexed by progress divided by stepSize.
     */
    public final List items;
    /**
     * Shared mutable holder for the last step index shown, so the label is rewritten only when the
     * index changes.
     */
    public final FailureCounter holder;
    /**
     * Progress units per step. It must be non-zero because the step index divides by it.
     */
    public final int stepSize;

    public ProgressCallback(BigFilesFragment bigFilesFragment, int mode, List list, FailureCounter failureCounter, int stepSize) {
        this.fragment = bigFilesFragment;
        this.mode = mode;
        this.items = list;
        this.holder = failureCounter;
        this.stepSize = stepSize;
    }

    @Override
    public final Object invoke(Object obj) {
        long rawValue = ((Long) obj).longValue();
        BigFilesFragment fragment = this.fragment;
        BigFilesViewModel viewModel = fragment.viewModel;
        String viewPresentPart = ", viewPresent=";
        String suffixPart = ") in ";
        String getterFailedMessage = "withBinding getter failed in ";
        String skippedPrefix = "withBinding skipped (binding=";
        String unknownMessage = "unknown";
        ListItemBinding listItemBinding = null;
        if (viewModel != null) {

            long longValue = rawValue;
            // The raw value is stored before any view check, so the view model keeps the latest
            // progress even when the screen is gone.
            viewModel.lock.progress = longValue;
            viewModel.lock.progressTracker.update(longValue, 25000L);
            double total = (double) 25000;
            // Percent is truncated: 12500 gives 50, 24999 gives 99 (99.996 cut down), and 25000
            // gives 100.
            int percent = (int) (((double) longValue) / total * ((double) 100));

            try {
                listItemBinding = fragment.binding;
            } catch (Exception e) {
                Throwable error = e;
                ErrorLogger.logError(BigFilesFragment.class, getterFailedMessage, "BaseFragment", error);
                Analytics analytics = Analytics.getInstance();
                Class<BigFilesFragment> fragmentClass = BigFilesFragment.class;
                String simpleName = fragmentClass.getSimpleName();
                Pair4 fragmentPair = new Pair4("fragment", simpleName);
                String message = error.getMessage();
                // A null exception message is reported as "unknown", so the event map always gets
                // a value.
                if (message == null) {
                    message = unknownMessage;
                }
                Pair4 errorPair = new Pair4("error", message);
                String simpleName2 = error.getClass().getSimpleName();

                String stackTraceString = Log.getStackTraceString(error);
                analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(fragmentPair, errorPair, new Pair4("error_type", simpleName2), new Pair4("stackTrace", stackTraceString)));
            }
            ListItemBinding binding = listItemBinding;
            boolean viewPresent = fragment.getView() != null;
            int currentMode = this.mode;
            if (binding != null) {
                TextView textView = binding.badgeText;
                if (viewPresent) {
                    Lifecycle.State lifecycleState = null;
                    try {
                        lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }
                    // An unreadable lifecycle state is treated like DESTROYED, so no view is
                    // touched.
                    boolean lifecycleActive = (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) ? false : true;
                    if (lifecycleActive) {
                        try {
                            binding.label.setText(percent + "%");
                            ProgressBar progressBar = binding.progress;
                            progressBar.setProgress((int) longValue);
                            // Example: with stepSize 5000 and progress 12000 the index is 2, and
                            // the label changes only when that differs from the stored index. An
                            // index past the end of the list throws and lands in the catch below.
                            if (!this.items.isEmpty() && this.holder.value != progressBar.getProgress() / this.stepSize) {
                                this.holder.value = progressBar.getProgress() / this.stepSize;
                                // Modes other than these two store the new index but leave the
                                // label text unchanged.
                                if (currentMode == R.raw.search_cleaner) {
                                    textView.setText(fragment.getString(R.string.search) + ": " + ((CleanupStep) this.items.get(this.holder.value)).title);
                                } else if (currentMode == R.raw.trash) {
                                    textView.setText(fragment.getString(R.string.delete) + ": " + ((CleanupStep) this.items.get(this.holder.value)).title);
                                }
                            }
                        } catch (Exception e2) {
                            // Any exception from the view updates is logged and reported as
                            // binding_block_error with the same four fields, and progress handling
                            // then continues.
                            ErrorLogger.logError(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                            Analytics analytics2 = Analytics.getInstance();
                            Class<BigFilesFragment> fragmentClass2 = BigFilesFragment.class;
                            String simpleName3 = fragmentClass2.getSimpleName();
                            Pair4 fragmentPair2 = new Pair4("fragment", simpleName3);
                            String message2 = e2.getMessage();
                            if (message2 == null) {
                                message2 = unknownMessage;
                            }
                            Pair4 errorPair2 = new Pair4("error", message2);
                            String simpleName4 = e2.getClass().getSimpleName();

                            String stackTraceString2 = Log.getStackTraceString(e2);
                            analytics2.logEvent("binding_block_error", MapUtilsKt.mapOf(fragmentPair2, errorPair2, new Pair4("error_type", simpleName4), new Pair4("stackTrace", stackTraceString2)));
                        }
                    } else {
                        DebugLogger.logDebug(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }


                } else {
                    // Reached when a binding exists but the fragment has no view. The skip is
                    // logged with both flags.
                    boolean hasBinding = binding != null;
                    String fragmentName = BigFilesFragment.class.getSimpleName();

                    LogFormatter.log(MessageFormatter2.format(skippedPrefix, viewPresentPart, suffixPart, hasBinding, viewPresent), fragmentName, "BaseFragment");
                }
            } else {
                // Reached when the binding is null. The skip is logged with hasBinding2 false and
                // the current viewPresent value.
                boolean hasBinding2 = binding != null;
                String fragmentName2 = BigFilesFragment.class.getSimpleName();

                LogFormatter.log(MessageFormatter2.format(skippedPrefix, viewPresentPart, suffixPart, hasBinding2, viewPresent), fragmentName2, "BaseFragment");
            }
            // At exactly 99%, in any mode but trash, the pending timer is started once loading has
            // ended and storage permission is granted. Values that give 100% do not trigger this.
            if (currentMode != R.raw.trash && percent == 99) {
                BigFilesViewModel viewModel2 = fragment.viewModel;
                if (viewModel2 != null) {
                    // isLoadingLive must hold a non-null Boolean here because its value is
                    // unboxed.
                    Object isLoading = viewModel2.isLoadingLive.getValue();
                    if (!((Boolean) isLoading).booleanValue()) {
                        BigFilesViewModel viewModel3 = fragment.viewModel;
                        if (viewModel3 != null) {
                            if (viewModel3.hasStoragePermission()) {
                                CountDownTimer2 timer = fragment.pendingTimer;
                                if (timer != null) {
                                    timer.start();
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            // Returns early when no adapter exists for the INTER type but a fullscreen ad can be
            // shown. Otherwise the completion check below runs.
            if (!((MediationWaterfall) MediationWaterfall.companion.getValue()).hasAdapterFor(AdType2.INTER) && ((MediationWaterfall) MediationWaterfall.companion.getValue()).canShowFullscreenAd()) {
                return Unit.INSTANCE;
            }
            BigFilesViewModel viewModel4 = fragment.viewModel;
            if (viewModel4 != null) {
                Object isLoading2 = viewModel4.isLoadingLive.getValue();
                if (!((Boolean) isLoading2).booleanValue()) {
                    BigFilesViewModel viewModel5 = fragment.viewModel;
                    if (viewModel5 != null) {
                        // Loading has finished and permission is granted, so nothing more is done.
                        if (viewModel5.hasStoragePermission()) {
                            return Unit.INSTANCE;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                // Reached while still loading, or when permission is missing. An absent or
                // unfinished timer leads to a completion flag on the view model lock, and an
                // existing timer is force-finished first. A finished timer leaves everything as it
                // is.
                CountDownTimer2 timer2 = fragment.pendingTimer;
                if (timer2 == null || !timer2.finished) {
                    if (timer2 != null) {
                        CountDownTimer2.forceFinish(timer2);
                    }
                    BigFilesViewModel viewModel6 = fragment.viewModel;
                    if (viewModel6 != null) {
                        viewModel6.lock.completionRequested = true;
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Thrown when the first viewModel read is null, before any progress is recorded.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
