/*
 * Handles the trash dialog's permanent-delete choice. It logs the event, marks trash onboarding as
 * seen in INTERNAL_PREFERENCES, shows the trash onboarding dialog, saves DeletePermanently as the
 * delete mode and then runs the caller's callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeletePermanentlyAction implements Function0 {

    public final MainActivity activity;
    public final Function0<Unit> callback;


    public DeletePermanentlyAction(MainActivity activity, Function0<Unit> callback) {
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        Analytics.getInstance().logEvent("trash_dialog_btn_permanently");

        Context appContext = this.activity.getApplicationContext();

        SharedPreferences preferences = appContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
        // apply writes asynchronously, so the flag is visible in memory at once but may reach disk
        // later.
        preferences.edit().putBoolean(TrashDeleter.TRASH_ONBOARDING_KEY, true).apply();
        this.activity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinOnboardingDialog, 50L, false);

        TrashDeleter.INSTANCE.saveDeleteMode(this.activity.getApplicationContext(), TrashDeleter.DeleteMode.DeletePermanently);
        // The callback runs only after saveDeleteMode has returned, and after the dialog has been
        // requested.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
