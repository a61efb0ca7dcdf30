/*
 * Clean-button callback for the trash check dialog: logs an analytics event, asks the main
 * activity to show the trash-bin check dialog, then runs the given follow-up callback.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class TrashDialogCleanAction implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    public final kotlin.jvm.functions.Function0 onDone;

    public TrashDialogCleanAction(MainActivity mainActivity, kotlin.jvm.functions.Function0 switchedFunction) {
        this.activity = mainActivity;
        this.onDone = switchedFunction;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        kotlin.jvm.functions.Function0 switchedFunction = this.onDone;
        // Logging comes first, so the event is recorded even if showing the dialog or the
        // follow-up throws.
        Analytics.getInstance().logEvent("check_trash_dialog_btn_clean");
        mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.trashBinCheckTrashDialog, 50L, false);
        // The follow-up runs only after showDialog returns.
        switchedFunction.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
