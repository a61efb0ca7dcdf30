/*
 * Callback whose kind picks a UI action on target: kind 0 shows the system-app-details dialog in
 * the activity's content container, and kind 1 asks the memory-analysis fragment's activity to run
 * a permission action. Any other kind does nothing, and every kind returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.lang.ref.WeakReference;

public final class MainActivityAction implements Callback {
    public final int kind;
    public final Object target;

    public MainActivityAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // Kind fixes the cast of target. Kinds 0 and 1 do UI work and return Unit.
        switch (kind) {
            case 0: {
                MainActivity context = (MainActivity) target;
                int mainActivityContent = R.id.mainActivityContent;
                int systemAppDetailsDialog = R.id.systemAppDetailsDialog;
                int mainActivityKey = MainActivity.Q;
                context.showDialog(150L, mainActivityContent, systemAppDetailsDialog, 50L, false);
                break;
            }
            case 1: {
                MemoryAnalysisFragment fragment = (MemoryAnalysisFragment) target;
                // The SupplierDispatcher built with kind 0 over the fragment is handed to
                // MainPermissionAction together with the activity, and that action is passed to T.
                SupplierDispatcher permission = new SupplierDispatcher(fragment, 0);
                MainActivity activity = fragment.getMainActivity();
                // The weak reference is read back at once, so the null check below only covers a
                // fragment that has no activity; nothing is deferred.
                WeakReference ref = new WeakReference(activity);
                MainActivity actual = (MainActivity) ref.get();
                if (actual != null) {
                    actual.T(new MainPermissionAction(fragment, actual, permission));
                }
                break;
            }
        }
        return Unit.a;
    }
}
