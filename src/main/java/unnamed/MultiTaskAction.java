package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class MultiTaskAction implements bq2 {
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
            case 1:
                SetupFragment setupFragment = (SetupFragment) obj;
                // Nothing happens unless the fragment is added and has an activity.
                if (setupFragment.getActivity() != null && setupFragment.isAdded()) {
                    // Permission is requested only when it is missing and a MainActivity exists.
                    // Every path returns e67.a.
                    if (!PermissionManager.INSTANCE.hasNotificationPermission(setupFragment.w())) {
                        MainActivity mainActivity = setupFragment.getMainActivity();
                        if (mainActivity != null) {
                            PermissionManager.INSTANCE.requestNotificationPermission(mainActivity);
                        }
                    }
                    return e67.a;
                }
                return e67.a;
        }
        return e67.a;
    }
}
