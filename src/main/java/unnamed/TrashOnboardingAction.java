/*
 * Confirm handler for the trash onboarding dialog. It logs the button press, marks onboarding as
 * done, shows the trash bin onboarding dialog, sets the delete mode to move-to-trash, and then
 * calls the caller's onConfirm.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrashOnboardingAction implements Function0 {
   public final MainActivity activity;
   public final Function0 onConfirm;

   public TrashOnboardingAction(MainActivity activity, Function0 onConfirm) {
      this.activity = activity;
      this.onConfirm = onConfirm;
   }

   @Override
   public final Object invoke() {
      Analytics.getInstance().logEvent("trash_dialog_btn_trash");
      MainActivity activity = this.activity;
      Context applicationContext = activity.getApplicationContext();
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences preferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
      String onboardingKey = TrashDeleter.TRASH_ONBOARDING_KEY;
      // apply() saves in the background, so the flag may not be on disk yet when the following
      // steps run.
      preferences.edit().putBoolean(onboardingKey, true).apply();
      activity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinOnboardingDialog, 50L, false);
      Context context = activity.getApplicationContext();
      // The delete mode is saved before onConfirm runs, so the callback already sees MoveToTrash.
      TrashDeleter.INSTANCE.saveDeleteMode(context, TrashDeleter.DeleteMode.MoveToTrash);
      // onConfirm runs last, after the analytics event, preference, dialog and delete mode are all
      // done.
      this.onConfirm.invoke();
      return Unit.INSTANCE;
   }
}
