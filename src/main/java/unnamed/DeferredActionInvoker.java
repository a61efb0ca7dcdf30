package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class DeferredActionInvoker implements bq2 {
    public final int kind;

    public final Object first;
    public final Object second;
    public DeferredActionInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // kind decides the casts of first and second. Any value other than 0 or 1 takes the
        // adapter branch.
        switch (kind) {
            case 1:
                MainActivity activity = (MainActivity) first;
                bq2 callback = (bq2) second;
                int i = MainActivity.dialogState;
                // Closes the delete request dialog before the callback runs.
                activity.showDialog(150L, com.zenbevex.superapp.light.R.id.mainActivityContent, com.zenbevex.superapp.light.R.id.deleteRequestDialog, 50L, false);
                callback.invoke();
                return e67.a;

            case 0:
                HandleInvocationsFromAdViewer handler = (HandleInvocationsFromAdViewer) first;
                AdObject adObject = (AdObject) second;
                return HandleInvocationsFromAdViewer.b0(adObject, handler);

            default:
                StorageListAdapter adapter = (StorageListAdapter) first;
                ListItem item = (ListItem) second;
                // Passes the item to the adapter's onRefresh callback and returns the unit value.
                adapter.onRefresh.invoke(item);
                return e67.a;
        }
    }
}
