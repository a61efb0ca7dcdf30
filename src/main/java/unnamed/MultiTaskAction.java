/*
 * Runs a no-argument task chosen by kind; only kind 1 has work, asking a SetupFragment's activity
 * for notification permission, and every other kind does nothing.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import kotlin.Unit;

public final class MultiTaskAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public MultiTaskAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // target must be a SetupFragment for this case.
            case 1:
                SetupFragment setupFragment = (SetupFragment) obj;
                // Both checks must pass before the fragment context is read, so a fragment without
                // an activity or not added skips the permission step entirely.
                if (setupFragment.getActivity() != null && setupFragment.isAdded()) {
                    // Permission is requested only when it is missing and a MainActivity exists.
                    // Every path returns Unit.INSTANCE.
                    if (!PermissionManager.PermissionChecks.INSTANCE.areNotificationsEnabled(setupFragment.getSafeContext())) {
                        MainActivity mainActivity = setupFragment.getMainActivity();
                        if (mainActivity != null) {
                            PermissionManager.PermissionChecks.INSTANCE.requestNotificationPermission(mainActivity);
                        }
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
