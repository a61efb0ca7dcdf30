/*
 * Runs one of two screen actions chosen by the type code given at construction. Type 1 asks for
 * document access from the setup screen, and type 2 leaves the system screen. Each call reads both
 * fields again and returns Unit.INSTANCE whatever branch it takes.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Which action runs depends on type. The target must be a SetupFragment for 1 and a SystemFragment
 * for 2, or the cast throws.
 */
public final class ActionDispatcher5 implements Function0 {
   public final int type;
   public final Object target;

   public ActionDispatcher5(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      Object target = this.target;
      switch (type) {
         case 1: {
            SetupFragment fragment = (SetupFragment) target;
            // The setup action does nothing unless the fragment still has an activity and is
            // added, so a late call after detaching is a harmless no-op.
            if (fragment.getActivity() != null && fragment.isAdded()) {
               // Access is requested only when the check fails. If getMainActivity() returns null,
               // no request is made.
               if (!PermissionManager.PermissionChecks.INSTANCE.hasAndroidDataAccess(fragment.getSafeContext())) {
                  MainActivity activity = fragment.getMainActivity();
                  if (activity != null) {
                     PermissionManager.PermissionChecks.INSTANCE.requestDocumentAccess(activity);
                  }
               }

               return Unit.INSTANCE;
            }

            return Unit.INSTANCE;
         }
         case 2: {
            SystemFragment fragment = (SystemFragment) target;
            // With back press enabled the screen exits through handleExit; otherwise the view
            // model closes the screen instead.
            if (fragment.getBackPressEnabled()) {
               fragment.handleExit(ExitReason.ON_BACK_PRESSED);
            } else {
               SystemViewModel viewModel = fragment.viewModel;
               // If viewModel was never assigned, Intrinsics throws
               // UninitializedPropertyAccessException naming "viewModel". The following throw null
               // only ends the branch.
               if (viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               viewModel.closeScreen();
            }

            return Unit.INSTANCE;
         }
      }
      // Any type other than 1 or 2 does nothing and returns Unit.INSTANCE.
      return Unit.INSTANCE;
   }
}
