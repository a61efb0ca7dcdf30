/*
 * Deferred refresh for the duplicate-photos screen. It first tries to switch the fragment's views
 * to the results state, and then always tries to launch the fragment's analytics coroutine for the
 * stored mode. The binding read, the view update and the launch each sit in their own try block,
 * so a failure in one step is logged and reported to Analytics without stopping later steps. Views
 * are touched only when the binding, the view and a non-destroyed view lifecycle are all present.
 */
package unnamed;

import android.util.Log;

public final class FragmentBindingRefresher2 implements Function0 {
   public final DuplicatePhotosFragment fragment;
   public final int mode;

   public FragmentBindingRefresher2(DuplicatePhotosFragment fragment, int mode) {
      this.fragment = fragment;
      this.mode = mode;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      String fallbackMessage = "unknown";
      DuplicatePhotosFragment fragment = this.fragment;
      // Cleared before any step that can throw, so the flag is reset on every run.
      fragment.refreshPending = false;
      DuplicatePhotosBinding binding;
      try {
         // If reading the binding throws, the exception is logged and reported as
         // "binding_getter_error" with the fragment name, message, type and stack trace. The
         // binding is then treated as absent.
         binding = fragment.binding;
      } catch (Exception e) {
         ErrorLogger.log(DuplicatePhotosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
         Analytics analytics = Analytics.getInstance();
         String simpleName = DuplicatePhotosFragment.class.getSimpleName();
         Pair fragmentPair = new Pair<>("fragment", simpleName);
         String message = e.getMessage();
         String errorText = message == null ? "unknown" : message;
         Pair[] params = new Pair[4];
         params[0] = fragmentPair;
         params[1] = new Pair<>("error", errorText);
         String errorType = e.getClass().getSimpleName();
         params[2] = new Pair<>("error_type", errorType);
         String stackTrace = Log.getStackTraceString(e);
         params[3] = new Pair<>("stackTrace", stackTrace);
         analytics.logEvent("binding_getter_error", MapUtilsKt.mapOf(params));
         binding = null;
      }

      boolean viewPresent;
      if (fragment.getView() != null) {
         viewPresent = true;
      } else {
         viewPresent = false;
      }

      // Both the binding and the view are needed. When either is missing, the else branch only
      // logs which one was missing.
      if (binding != null && viewPresent) {
         Lifecycle.State state = null;
         try {
            // getViewLifecycleOwner() throws when there is no view. The state then stays null and
            // takes the same skip path as DESTROYED.
            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
         } catch (Exception e) {
            // the view lifecycle owner is not available; treated as no state
         }

         if (state != null && state != Lifecycle.State.DESTROYED) {
            try {
               // 0 is View.VISIBLE and 8 is View.GONE, so the results list shows while the empty
               // and loading views hide.
               binding.resultsList.setVisibility(0);
               binding.emptyView.root.setVisibility(8);
               binding.loadingView.setVisibility(8);
            } catch (Exception e) {
               ErrorLogger.log(DuplicatePhotosFragment.class, "withBinding ERROR in ", "BaseFragment", e);
               Analytics analytics = Analytics.getInstance();
               String simpleName = DuplicatePhotosFragment.class.getSimpleName();
               Pair fragmentPair = new Pair<>("fragment", simpleName);
               String message = e.getMessage();
               // A null exception message is reported as "unknown".
               String errorText = message != null ? message : fallbackMessage;
               Pair[] params = new Pair[4];
               params[0] = fragmentPair;
               params[1] = new Pair<>("error", errorText);
               String errorType = e.getClass().getSimpleName();
               params[2] = new Pair<>("error_type", errorType);
               String stackTrace = Log.getStackTraceString(e);
               params[3] = new Pair<>("stackTrace", stackTrace);
               analytics.logEvent("binding_block_error", MapUtilsKt.mapOf(params));
            }
         } else {
            DebugLogger.log(DuplicatePhotosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
         }
      } else {
         boolean bindingPresent = binding != null;
         String simpleName = DuplicatePhotosFragment.class.getSimpleName();
         // Logs both flags, for example "binding=false, viewPresent=true", under the fragment's
         // simple name.
         LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName, "BaseFragment");
      }

      try {
         // getSafeContext() is called before launching, so if it throws, the coroutine is never
         // launched and the catch below runs instead.
         fragment.getSafeContext();
         fragment.launchWhenViewActive(new DuplicatePhotosFragment.AnalyticsCoroutine(fragment, mode, null));
      } catch (Exception e) {
         Analytics analytics = Analytics.getInstance();
         String simpleName = DuplicatePhotosFragment.class.getSimpleName();
         Pair fragmentPair = new Pair<>("fragment", simpleName);
         String message = e.getMessage();
         // On this path a null message becomes "Unknown error", not the "unknown" used in the
         // earlier reports.
         String reason = message == null ? "Unknown error" : message;
         analytics.logEvent("lifecycle_error", MapUtilsKt.mapOf(fragmentPair, new Pair<>("reason", reason)));
         StorageStatusViewModel viewModel = fragment.viewModel;
         // When the launch fails, the view model must already be assigned, or this throws. A
         // present view model is passed to ViewModelHelper.release.
         if (viewModel == null) {
            Preconditions.throwUninitializedProperty("viewModel");
            throw null;
         }
         ViewModelHelper.release(viewModel);
      }
      return Unit.INSTANCE;
   }
}
