package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

/**
 * Handles the permanent-delete choice in the trash onboarding dialog.
 */
public final class DeletePermanentlyAction implements Function0 {

    public final MainActivity activity;
    public final Function0<Unit> callback;


    public DeletePermanentlyAction(MainActivity activity, Function0<Unit> callback) {
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        int companionFlag = MainActivity.COMPANION_FLAG;
        Analytics.getInstance().logEvent("trash_dialog_btn_permanently");

        Context appContext = this.activity.getApplicationContext();

        SharedPreferences preferences = appContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
        Object storageUtils = StorageUtils.INSTANCE;
        // Sets the onboarding key to true before closing the dialog. apply() writes in the
        // background.
        preferences.edit().putBoolean(StorageUtils.onboardingShownKey, true).apply();
        this.activity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinOnboardingDialog, 50L, false);

        // Trash mode is saved before the callback runs, so the callback already sees
        // DeletePermanently.
        StorageUtils.saveTrashMode(this.activity.getApplicationContext(), StorageUtils.Action.DeletePermanently);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
