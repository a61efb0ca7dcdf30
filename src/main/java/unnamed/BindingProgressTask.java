/*
 * Receives a Long progress value, mirrors it onto the screenshot scan screen and drives the
 * fragment's progress animator. The value becomes a percent of a fixed 25000 maximum. If the
 * fragment's binding, view and a live view lifecycle are all present, the percent label, progress
 * bar and current-item caption are updated; otherwise the update is skipped and logged.
 * Afterwards, the percent, the loading and permission state, and ad availability decide whether
 * the animator is finished or started. Exceptions from the binding read and from the UI block are
 * logged and reported to Analytics rather than rethrown.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;

import java.util.ArrayList;
import java.util.List;

public final class BindingProgressTask implements Function1 {

   public final ScreenShotsFragment fragment;
   public final List items;
   /**
    * Holds the last item index shown, so the caption is rewritten only when progress moves into a
    * new index.
    */
   public final FailureCounter progressState;
   /**
    * Progress units per item; the caption index is the bar's progress divided by this.
    */
   public final int progressDivisor;
   /**
    * Compared against R.raw.search_cleaner and R.raw.trash to choose the caption prefix; any other
    * value leaves the caption unchanged.
    */
   public final int mode;

   public BindingProgressTask(ScreenShotsFragment fragment, ArrayList items, FailureCounter progressState, int progressDivisor, int mode) {
      this.fragment = fragment;
      this.items = items;
      this.progressState = progressState;
      this.progressDivisor = progressDivisor;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object progressValue) {
      ScreenShotsFragment fragment = this.fragment;
      FailureCounter progressState = this.progressState;
      int progressDivisor = this.progressDivisor;
      long progress = (Long) progressValue;
      double maxProgress = 25000.0D;
      // Example: 12500 gives 12500 / 25000.0 * 100 = 50. The cast truncates, so 24999 gives 99,
      // not 100.
      int percentage = (int) (progress / maxProgress * 100.0D);

      ScanLayoutBinding binding = null;
      // A failing binding read leaves binding null, so the UI update below is skipped instead of
      // crashing.
      try {
         binding = fragment.binding;
      } catch (Exception e) {
         ErrorLogger.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
         Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(new Pair4<>("fragment", ScreenShotsFragment.class.getSimpleName()), new Pair4<>("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair4<>("error_type", e.getClass().getSimpleName()), new Pair4<>("stackTrace", Log.getStackTraceString(e))));
      }

      View viewPresent = fragment.getView();
      boolean viewPredicate = viewPresent != null;
      boolean bindingPredicate = binding != null;
      boolean allPresentCondition = bindingPredicate && viewPredicate;
      if (!allPresentCondition) {
         LogFormatter.log(TextJoiner.join("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPredicate, viewPredicate), ScreenShotsFragment.class.getSimpleName(), "BaseFragment");
      } else {
         TextView text = binding.currentItemText;
         Lifecycle.LifecycleState currentState = null;
         try {
            currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
         } catch (Exception e) {
            // an unavailable lifecycle is treated like a destroyed one
         }
         // Updates run only with a known lifecycle state that is not DESTROYED; a null state left
         // by the catch above counts as not alive.
         boolean stateDestroyedCondition = currentState != null && currentState != Lifecycle.LifecycleState.DESTROYED;
         boolean finalCondition = stateDestroyedCondition;
         if (!finalCondition) {
            DebugLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
         } else {
            try {
               TextView percentView = binding.percentText;
               percentView.setText(String.valueOf(percentage) + "%");
               ProgressBar progressBar = binding.progressBar;
               // The long is cast to int, and the bar clamps the value to its own range.
               progressBar.setProgress((int) progress);
               List items = this.items;
               if (items != null && !items.isEmpty()) {
                  // Reads the bar's value back, so the index uses the clamped progress. Example:
                  // progress 12500 with divisor 500 gives index 25. An index past the end of items
                  // throws at items.get and is logged by the catch below.
                  int progressPercent = progressBar.getProgress() / progressDivisor;
                  if (progressState.value != progressPercent) {
                     progressState.value = progressBar.getProgress() / progressDivisor;
                     int mode = this.mode;
                     int searchCleaner = R.raw.search_cleaner;
                     if (mode == searchCleaner) {
                        text.setText(fragment.getString(R.string.search) + ": " + items.get(progressState.value));
                     } else {
                        int trash = R.raw.trash;
                        if (mode == trash) {
                           text.setText(fragment.getString(R.string.delete) + ": " + items.get(progressState.value));
                        }
                     }
                  }
               }
            } catch (Exception e) {
               ErrorLogger.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e);
               Analytics.getInstance().logEvent("binding_block_error", MapUtilsKt.mapOf(new Pair4<>("fragment", ScreenShotsFragment.class.getSimpleName()), new Pair4<>("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair4<>("error_type", e.getClass().getSimpleName()), new Pair4<>("stackTrace", Log.getStackTraceString(e))));
            }
         }
      }

      // Only exactly 99 percent (raw progress 24750 to 24999) finishes the animator, and only once
      // loading is over and storage permission is granted.
      if (percentage == 99) {
         StorageScanViewModel viewModel = fragment.viewModel;
         boolean loading;
         if (viewModel != null) {
            loading = (Boolean) viewModel.loading.getValue();
            if (!loading && viewModel.hasStoragePermission()) {
               CountDownTimer2 progressAnimator = fragment.progressAnimator;
               if (progressAnimator != null) {
                  progressAnimator.finish();
               }
            }
         } else {
            // An unset viewModel ends the call with an uninitialized-property exception.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }
      }

      MediationWaterfall waterfall = (MediationWaterfall) MediationWaterfall.companion.getValue();
      // With an interstitial adapter present, or no fullscreen ad showable, the animator is
      // started while loading continues or permission is missing. Once loading is done and
      // permission is granted, nothing more happens.
      if (waterfall.hasAdapterFor(AdType2.INTER) || !((MediationWaterfall) MediationWaterfall.companion.getValue()).canShowFullscreenAd()) {
         StorageScanViewModel viewModel = fragment.viewModel;
         if (viewModel != null) {
            boolean loading = (Boolean) viewModel.loading.getValue();
            if (!loading && viewModel.hasStoragePermission()) {
               return Unit.INSTANCE;
            }
            CountDownTimer2 progressAnimator = fragment.progressAnimator;
            // The started check keeps repeated progress calls from restarting a running animator.
            if (progressAnimator != null && !progressAnimator.started) {
               CountDownTimer2.start(progressAnimator);
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }
      }

      return Unit.INSTANCE;
   }
}
