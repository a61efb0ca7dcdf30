/*
 * Performs one of two captured actions when invoked and returns Unit. With type 0 it applies the
 * permanent-delete storage action in the given context and then refreshes the theme radios of the
 * GeneralSettingsBinding held in data. Any other type shows a dialog on the MainActivity given as
 * context and then posts a continue event carrying the String held in data.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class ActionInvoker2 implements Function0 {
    public final int type;
    public final Object data;
    public final Context context;

    public ActionInvoker2(int type, Context context, Object data) {
        this.type = type;
        this.context = context;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        int captureType = this.type;
        Object func = this.data;
        Context context = this.context;
        // Casts follow the type, so data or context of the wrong class for the chosen branch
        // throws ClassCastException.
        switch (captureType) {
            case 0:
                GeneralSettingsBinding binding = (GeneralSettingsBinding) func;
                Object instance = StorageUtils.INSTANCE;
                StorageUtils.applyAction(context, StorageUtils.Action.DeletePermanently);
                GeneralSettingsFragment.updateThemeRadios(context, binding);
                return Unit.a;
            default:
                MainActivity activity = (MainActivity) context;
                String str = (String) func;
                int mainActivityContent = R.id.mainActivityContent;
                int onAppBackStackedDialog = R.id.onAppBackStackedDialog;
                int flags = MainActivity.flags;
                activity.showDialog(150L, mainActivityContent, onAppBackStackedDialog, 50L, false);
                activity.getEventBus().post(new ResumeEventBus.ResumeEvent.ContinueEvent(str));
                return Unit.a;
        }
    }
}
