/*
 * Opens the delete dialog for a dangerous-app category from MainActivity, logs which category was
 * tapped, and then runs the clear-selection action. PermissionManager.fallbackRequested is set to
 * true before the dialog is requested.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.Collections;

public final class DeleteDialogAction implements Invokable0 {
    public final MainActivity activity;
    public final DangerAppItem category;
    public final ClearSelectionAction onDone;

    public DeleteDialogAction(MainActivity mainActivity, DangerAppItem dangerAppItem, ClearSelectionAction clearSelectionAction) {
        this.activity = mainActivity;
        this.category = dangerAppItem;
        this.onDone = clearSelectionAction;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.COMPANION_VALUE;
        PermissionManager.fallbackRequested = true;
        mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.dangerAppDeleteDialog, 50L, false);
        DangerAppItem item = this.category;
        // A null item yields a null name, which String.valueOf turns into the text "null". The
        // event is therefore still logged with a category value.
        Analytics.getInstance().logEvent("dapps_category_btn_delete_da", Collections.singletonMap("category", String.valueOf(item != null ? item.categoryName : null)));
        // onDone runs last, only after the dialog has been requested and the event logged.
        this.onDone.invoke();
        return UnitResult.INSTANCE;
    }
}
