package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class DeferredActionInvoker implements kotlin.jvm.functions.Function0 {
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
        // kind decides the casts of first and second. Any value other than 1 takes the
        // adapter branch.
        switch (kind) {
            case 1:
                MainActivity activity = (MainActivity) first;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) second;
                // Closes the delete request dialog before the callback runs.
                activity.showDialog(150L, com.zenbevex.superapp.light.R.id.mainActivityContent, com.zenbevex.superapp.light.R.id.deleteRequestDialog, 50L, false);
                callback.invoke();
                return kotlin.Unit.INSTANCE;

            // Case 0 called unity3d's obfuscated internals, which exist nowhere.

            default:
                StorageListAdapter adapter = (StorageListAdapter) first;
                FileItem item = (FileItem) second;
                // Passes the item to the adapter's click callback and returns the unit value.
                adapter.onClick.invoke(item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
