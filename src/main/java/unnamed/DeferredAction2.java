/*
 * Runs a deferred no-argument action chosen by kind: kind 0 passes the stored ad object and
 * handler to HandleInvocationsFromAdViewer.u and returns its result, and any other kind drives the
 * app-delete flow on MainActivity and returns e67.a.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class DeferredAction2 implements bq2 {
    public final int kind;
    public final Object target;
    public final Object callback;

    public DeferredAction2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.callback = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.callback;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // The fields are read crosswise: callback holds the AdObject and target holds the
                // handler.
                return HandleInvocationsFromAdViewer.u((AdObject) obj, (HandleInvocationsFromAdViewer) obj2);
            default:
                MainActivity mainActivity = (MainActivity) obj2;
                AppDeleteAction appDeleteAction = (AppDeleteAction) obj;
                int i2 = MainActivity.stableFlags;
                // The fallback flag is set before the dialog is shown and before the delete action
                // runs, so code reached from either already sees it set.
                PermissionManager.fallbackRequested = true;
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.appDetailsDialog, 50L, false);
                Analytics.getInstance().logEvent("appsmanager_btn_delete");
                appDeleteAction.invoke();
                return e67.a;
        }
    }
}
