/*
 * Per-tick progress handler for the quick scan screen. It receives the elapsed scan time in
 * milliseconds and records it on the view model. While the fragment's view is alive, it advances a
 * three-row step display, the percentage text and the progress bar. The step index is the progress
 * bar's value divided by the step size. Rows follow that index in order: the second row through
 * stepTitles, then the third through junkStepTitles, then the first through preparingTitles. The
 * last shown index lives in the shared counter and a first-time flag in the shared list, so both
 * survive between calls. Failures to read the binding or to update views are logged and reported
 * as analytics events instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.light.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Kotlin single-argument function object; invoke expects a Long and returns Unit whenever it
 * completes.
 */
public final class BindingProgressCallback implements kotlin.jvm.functions.Function1 {
    public final QuickScanFragment fragment;
    /**
     * Holds the step index shown by the last update; each tick compares against it to decide
     * whether the row texts must change.
     */
    public final FailureCounter progressState;
    /**
     * Progress units per step; the bar's progress divided by this gives the step index. A zero
     * throws ArithmeticException, which the catch below turns into a binding_block_error event.
     */
    public final int stepSize;
    /**
     * Element 0 is read as a Boolean recording whether the second row's loading animation has
     * started; the list must hold at least one element.
     */
    public final ArrayList shownFlags;

    public BindingProgressCallback(QuickScanFragment fragment, FailureCounter progressState, int stepSize, ArrayList shownFlags) {
        this.fragment = fragment;
        this.progressState = progressState;
        this.stepSize = stepSize;
        this.shownFlags = shownFlags;
    }

    @Override
    public final Object invoke(Object safeArg0) {
        FailureCounter failureCounter = progressState;
        int intValue = this.stepSize;
        ArrayList arrayList = shownFlags;
        // Unboxing cast: the argument must be a non-null Long of elapsed milliseconds, otherwise
        // this throws before anything is recorded or updated.
        long longValue = (Long) safeArg0;

        QuickScanFragment quickScanFragment = fragment;
        QuickScanViewModel quickScanViewModel = quickScanFragment.viewModel;
        // The view model is a late-initialized property; reading it before assignment throws
        // UninitializedPropertyAccessException. The same guard recurs before each later use.
        if (quickScanViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Stored before any view checks, so the elapsed time is recorded even when the UI update
        // is skipped.
        quickScanViewModel.progressTracker.elapsedMs = longValue;

        QuickScanBinding binding;
        // Reading the binding may throw; the failure is logged and reported, and the method
        // continues with a null binding, which leads to the skip branch at the end.
        try {
            binding = quickScanFragment.binding;
        } catch (Exception e) {
            Exception e2 = e;
            Log.e("BaseFragment", "withBinding getter failed in " + QuickScanFragment.class.getSimpleName(), e2);
            Analytics analyticsTracker = Analytics.getInstance();
            String fragmentName = QuickScanFragment.class.getSimpleName();

            // Event payload keys are fragment, error (the message, or "unknown" when the exception
            // has none), error_type and stackTrace.
            Pair<String, String> pair4 = new Pair<>("fragment", fragmentName);

            String msg = e2.getMessage();
            if (msg == null) {
                msg = "unknown";
            }
            String errorMessage = msg;

            Pair<String, String> pair5 = new Pair<>("error", errorMessage);
            String errorType2 = e2.getClass().getSimpleName();

            Pair<String, String> pair6 = new Pair<>("error_type", errorType2);

            String stackTrace = Log.getStackTraceString(e2);

            Pair<String, String> pair7 = new Pair<>("stackTrace", stackTrace);
            Map map = MapsKt.mapOf(new Pair[]{pair4, pair5, pair6, pair7});

            analyticsTracker.logEvent("binding_getter_error", map);
            binding = null;
        }

        // True while the fragment has a view; widgets are touched only when this holds and the
        // binding is non-null.
        boolean z = false;
        if (quickScanFragment.getView() != null) {
            z = true;
        }
        if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            // All three rows share one binding shape. The first shows preparing titles, the second
            // the step titles and the third the junk titles, each through a description, counter
            // text and Lottie mark.
            ScanningViewBinding firstItem = binding.firstItem;
            LottieAnimationView firstMark = firstItem.scanningMark;
            TextView firstDescription = firstItem.description;
            TextView firstCounter = firstItem.scanningText;
            ScanningViewBinding secondItem = binding.secondItem;
            TextView secondSubDescription = secondItem.subDescription;
            TextView secondDescription = secondItem.description;
            TextView secondCounter = secondItem.scanningText;
            LottieAnimationView secondMark = secondItem.scanningMark;
            ScanningViewBinding thirdItem = binding.thirdItem;
            TextView thirdSubDescription = thirdItem.subDescription;
            TextView thirdCounter = thirdItem.scanningText;
            TextView thirdDescription = thirdItem.description;
            LottieAnimationView thirdMark = thirdItem.scanningMark;
            if (z) {
                Lifecycle.State state = null;
                try {
                    state = quickScanFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception unused) {
                    // state stays null, so the update is skipped
                }
                // DESTROYED is treated like a failed lookup: the update is skipped and the warning
                // below is logged, so widgets of a torn-down view are left alone.
                if (state != null && state != Lifecycle.State.DESTROYED) {
                    try {
                        QuickScanViewModel quickScanViewModel2 = quickScanFragment.viewModel;
                        if (quickScanViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Whenever the scan is no longer running and the tracker is still in the
                        // PROGRESS phase, the fragment is asked to show an interstitial ad. This
                        // check runs on every tick that reaches this point.
                        if (!quickScanViewModel2.isRunning) {
                            if (quickScanViewModel2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            if (quickScanViewModel2.progressTracker.phase == ProgressTracker.ScanPhase.PROGRESS) {
                                quickScanFragment.showInterstitialAd();
                            }
                        }

                        // Percentage of a fixed 25-second span, truncated: 12500 ms gives 50 and
                        // 24999 ms gives 99, while values past 25000 ms exceed 100.
                        int percent = (int) (longValue / 25000.0 * 100.0);

                        // The index comes from the bar's value before this tick's setProgress
                        // below, so it reflects the previous tick. With stepSize 1000 and progress
                        // 3500 the index is 3. Row texts change only when that index differs from
                        // the stored one.
                        if (failureCounter.count != progressBar.getProgress() / intValue) {
                            // The new index is stored before the row updates. If those updates
                            // then fail, the bar is not advanced and the next tick sees the same
                            // index, so that index is not retried and its texts stay as they were.
                            int progress = progressBar.getProgress() / intValue;
                            failureCounter.count = progress;

                            QuickScanViewModel quickScanViewModel4 = quickScanFragment.viewModel;
                            if (quickScanViewModel4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            int size = quickScanViewModel4.stepTitles.size();
                            QuickScanViewModel quickScanViewModel5 = quickScanFragment.viewModel;
                            if (quickScanViewModel5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // Let S be the stepTitles size and J the junkStepTitles size. Indices
                            // 0..S-1 drive the second row, S..S+J-1 the third, and anything larger
                            // the first. With S 4 and J 3, index 7 is the first preparing step.
                            if (progress > size + quickScanViewModel5.junkStepTitles.size() - 1) {
                                Context context = quickScanFragment.getSafeContext();
                                QuickScanViewModel viewModel = quickScanFragment.viewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                List<Integer> preparingTitles = viewModel.preparingTitles;
                                int count = failureCounter.count;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                int count1 = count - viewModel.stepTitles.size();
                                QuickScanViewModel quickScanViewModel7 = quickScanFragment.viewModel;
                                if (quickScanViewModel7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // The preparing title sits at offset index - S - J; with S 4 and J
                                // 3, index 8 picks preparingTitles[1]. An index beyond the
                                // preparing list throws IndexOutOfBoundsException, which the catch
                                // below reports as a block error.
                                Object obj = preparingTitles.get(count1 - quickScanViewModel7.junkStepTitles.size());
                                firstDescription.setText(context.getString(((Number) obj).intValue()));

                                int count2 = failureCounter.count + 1;
                                QuickScanViewModel quickScanViewModel8 = quickScanFragment.viewModel;
                                if (quickScanViewModel8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                int count3 = count2 - quickScanViewModel8.stepTitles.size();
                                QuickScanViewModel quickScanViewModel9 = quickScanFragment.viewModel;
                                if (quickScanViewModel9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                int count4 = count3 - quickScanViewModel9.junkStepTitles.size();
                                QuickScanViewModel quickScanViewModel10 = quickScanFragment.viewModel;
                                if (quickScanViewModel10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // The counter is one-based: index 8 with S 4, J 3 and two
                                // preparing titles shows "2/2".
                                firstCounter.setText(count4 + "/" + quickScanViewModel10.preparingTitles.size());
                            } else {
                                int count = failureCounter.count;
                                QuickScanViewModel quickScanViewModel11 = quickScanFragment.viewModel;
                                if (quickScanViewModel11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // An index past the last step title, but not past the junk range
                                // checked above, selects the third row.
                                if (count > quickScanViewModel11.stepTitles.size() - 1) {
                                    Context context2 = quickScanFragment.getSafeContext();
                                    QuickScanViewModel quickScanViewModel12 = quickScanFragment.viewModel;
                                    if (quickScanViewModel12 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    List<Integer> junkStepTitles = quickScanViewModel12.junkStepTitles;
                                    int count5 = failureCounter.count;
                                    if (quickScanViewModel12 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    // The third-row title sits at offset index - S. With S 4,
                                    // index 5 picks junkStepTitles[1], and the counter below shows
                                    // "2/3" for three junk titles.
                                    Object obj2 = junkStepTitles.get(count5 - quickScanViewModel12.stepTitles.size());
                                    thirdDescription.setText(context2.getString(((Number) obj2).intValue()));

                                    int count6 = failureCounter.count + 1;
                                    QuickScanViewModel quickScanViewModel14 = quickScanFragment.viewModel;
                                    if (quickScanViewModel14 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    int count7 = count6 - quickScanViewModel14.stepTitles.size();
                                    QuickScanViewModel quickScanViewModel15 = quickScanFragment.viewModel;
                                    if (quickScanViewModel15 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    thirdCounter.setText(count7 + "/" + quickScanViewModel15.junkStepTitles.size());
                                    int count8 = failureCounter.count;
                                    QuickScanViewModel quickScanViewModel16 = quickScanFragment.viewModel;
                                    if (quickScanViewModel16 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    int size1 = quickScanViewModel16.stepTitles.size();
                                    QuickScanViewModel quickScanViewModel17 = quickScanFragment.viewModel;
                                    if (quickScanViewModel17 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    // On the last junk step (index S+J-1) the third row switches
                                    // to its finished look and the first row starts. The first row
                                    // then shows "1/N" and the first preparing title before the
                                    // index moves into the preparing range.
                                    if (count8 == size1 + quickScanViewModel17.junkStepTitles.size() - 1) {
                                        thirdDescription.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.white));
                                        // With storage permission granted, the sub-description
                                        // shows ScanTipType.getTrackedFreed formatted by
                                        // ByteSizeFormatter. Without it, the description is hidden
                                        // (8 is View.GONE) and an access-required message is shown
                                        // in the sub-description instead.
                                        if (PermissionManager.PermissionChecks.INSTANCE.checkPermissions(CollectionsKt.listOf(AppPermission.STORAGE))) {
                                            thirdDescription.setText(quickScanFragment.getSafeContext().getString(R.string.can_be_freed) + ": ");
                                            thirdSubDescription.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.color_badge_done));
                                            thirdSubDescription.setText(ByteSizeFormatter.format(ScanTipType.getTrackedFreed()));
                                        } else {
                                            thirdDescription.setVisibility(8);
                                            thirdSubDescription.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.color_badge_notdone));
                                            thirdSubDescription.setText(quickScanFragment.getSafeContext().getString(R.string.access_required));
                                        }
                                        // Hands the loading animation to the first row, showing
                                        // its counter (0 is View.VISIBLE). The third row's counter
                                        // is replaced by the mark animation, scaled 4x and not
                                        // repeated.
                                        firstMark.setAnimation(R.raw.loading);
                                        firstMark.playAnimation();
                                        firstCounter.setVisibility(0);
                                        thirdCounter.setVisibility(8);
                                        thirdMark.setAnimation(R.raw.mark);
                                        thirdMark.setScaleX(4.0F);
                                        thirdMark.setScaleY(4.0F);
                                        thirdMark.playAnimation();
                                        thirdMark.setRepeatCount(0);

                                        QuickScanViewModel quickScanViewModel18 = quickScanFragment.viewModel;
                                        if (quickScanViewModel18 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        firstCounter.setText("1/" + quickScanViewModel18.preparingTitles.size());

                                        Context context8 = quickScanFragment.getSafeContext();
                                        QuickScanViewModel quickScanViewModel19 = quickScanFragment.viewModel;
                                        if (quickScanViewModel19 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        Object titleObj = quickScanViewModel19.preparingTitles.get(0);
                                        firstDescription.setText(context8.getString(((Number) titleObj).intValue()));
                                    }
                                } else {
                                    // The flag in element 0 makes the second row's loading
                                    // animation and counter start only on the first tick in the
                                    // step range, so they are not restarted at each step.
                                    Object flag = arrayList.get(0);

                                    if (!(Boolean) flag) {
                                        arrayList.set(0, Boolean.TRUE);
                                        secondMark.setAnimation(R.raw.loading);
                                        secondMark.playAnimation();
                                        secondCounter.setVisibility(0);
                                    }
                                    Context context6 = quickScanFragment.getSafeContext();
                                    QuickScanViewModel quickScanViewModel20 = quickScanFragment.viewModel;
                                    if (quickScanViewModel20 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    // The step index maps directly into stepTitles, and the
                                    // counter is one-based, so index 0 of four titles shows "1/4".
                                    Object stepObj = quickScanViewModel20.stepTitles.get(failureCounter.count);
                                    secondDescription.setText(context6.getString(((Number) stepObj).intValue()));
                                    int count11 = failureCounter.count + 1;
                                    QuickScanViewModel quickScanViewModel21 = quickScanFragment.viewModel;
                                    if (quickScanViewModel21 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    secondCounter.setText(count11 + "/" + quickScanViewModel21.stepTitles.size());
                                    int count12 = failureCounter.count;
                                    QuickScanViewModel quickScanViewModel22 = quickScanFragment.viewModel;
                                    if (quickScanViewModel22 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    // On the last step (index S-1) the second row is finished with
                                    // the potential-threats label and the DANGEROUS_APPS count.
                                    // The third row is then started at "1/J" with the first junk
                                    // title, mirroring the later hand-off from the third row to
                                    // the first.
                                    if (count12 == quickScanViewModel22.stepTitles.size() - 1) {
                                        secondDescription.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.white));
                                        secondSubDescription.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.color_badge_notdone));
                                        secondDescription.setText(quickScanFragment.getSafeContext().getString(R.string.potential_threats) + ": ");
                                        secondSubDescription.setText(String.valueOf(ScanTipType.DANGEROUS_APPS.count));
                                        thirdMark.setAnimation(R.raw.loading);
                                        thirdMark.playAnimation();
                                        thirdCounter.setVisibility(0);
                                        secondCounter.setVisibility(8);
                                        secondMark.setAnimation(R.raw.mark);
                                        secondMark.setScaleX(4.0F);
                                        secondMark.setScaleY(4.0F);
                                        secondMark.playAnimation();
                                        secondMark.setRepeatCount(0);
                                        QuickScanViewModel quickScanViewModel23 = quickScanFragment.viewModel;
                                        if (quickScanViewModel23 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        thirdCounter.setText("1/" + quickScanViewModel23.junkStepTitles.size());
                                        Context context10 = quickScanFragment.getSafeContext();
                                        QuickScanViewModel quickScanViewModel24 = quickScanFragment.viewModel;
                                        if (quickScanViewModel24 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        Object junkObj = quickScanViewModel24.junkStepTitles.get(0);
                                        thirdDescription.setText(context10.getString(((Number) junkObj).intValue()));
                                    }
                                }
                            }
                        }
                        // The percent text and bar value are updated on every tick that passes the
                        // lifecycle check, even when the step index is unchanged. The bar takes
                        // the elapsed milliseconds cast to int.
                        binding.percentText.setText(percent + "%");
                        progressBar.setProgress((int) longValue);
                    } catch (Exception e5) {
                        // Any exception in the view update is logged and sent as
                        // binding_block_error with the same four keys as binding_getter_error, and
                        // the tick then ends normally.
                        Log.e("BaseFragment", "withBinding ERROR in " + QuickScanFragment.class.getSimpleName(), e5);

                        Analytics analyticsTracker2 = Analytics.getInstance();
                        String fragmentName2 = QuickScanFragment.class.getSimpleName();

                        Pair<String, String> pair8 = new Pair<>("fragment", fragmentName2);
                        String msg2 = e5.getMessage();
                        if (msg2 == null) {
                            msg2 = "unknown";
                        }

                        Pair<String, String> pair9 = new Pair<>("error", msg2);
                        String errorType4 = e5.getClass().getSimpleName();

                        Pair<String, String> pair10 = new Pair<>("error_type", errorType4);
                        String stackTrace2 = Log.getStackTraceString(e5);
                        Pair<String, String> pair11 = new Pair<>("stackTrace", stackTrace2);
                        Map map2 = MapsKt.mapOf(new Pair[]{pair8, pair9, pair10, pair11});
                        analyticsTracker2.logEvent("binding_block_error", map2);
                    }
                } else {
                    Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + QuickScanFragment.class.getSimpleName());
                }
            } else {
                // Reached when the binding is present but no view exists; the debug log records
                // both conditions.
                boolean z6 = binding != null;
                String simpleName = QuickScanFragment.class.getSimpleName();
                Log.d("BaseFragment", "withBinding skipped (binding=" + z6 + ", viewPresent=" + z + ") in "
                        + simpleName);
            }
        } else {
            // Reached when the binding is null, whether it was never set or its getter failed.
            boolean z6 = binding != null;
            String simpleName = QuickScanFragment.class.getSimpleName();
            Log.d("BaseFragment", "withBinding skipped (binding=" + z6 + ", viewPresent=" + z + ") in "
                    + simpleName);
        }

        return Unit.INSTANCE;
    }
}
