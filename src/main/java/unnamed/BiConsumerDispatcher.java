/*
 * Two-argument callback whose behaviour is fixed by taskType at construction, casting target and
 * both arguments to match the chosen branch.
 */
package unnamed;

import android.view.View;

public final class BiConsumerDispatcher implements rq2 {
    public final int taskType;
    public final Object target;
    public BiConsumerDispatcher(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        int taskType = this.taskType;
        Object target = this.target;

        // Only 1 takes the crash-report branch; any other taskType casts target to
        // DuplicateVideosFragment.
        switch (taskType) {
            case 1:
                com.moloco.sdk.internal.error.crash.j service = (com.moloco.sdk.internal.error.crash.j) target;
                long remoteConfig = (Long) firstArg;
                String event = (String) secondArg;
                // getClass() acts as a null check on the event, throwing NullPointerException
                // before anything is delivered.
                event.getClass();
                com.moloco.sdk.internal.services.config.a remoteConfig2 = service.f;
                remoteConfig2.getClass();
                // Delivery is skipped when the config lookup for CrashReportingWmDeliveryDisabled
                // returns true.
                if (!remoteConfig2.a("CrashReportingWmDeliveryDisabled")) {
                    service.d_3.a(remoteConfig, event);
                }
                return e67.a;
            default:
                DuplicateVideosFragment fragment = (DuplicateVideosFragment) target;
                String state = (String) firstArg;
                View root = (View) secondArg;
                // Both arguments are null-checked before the view model gets the root view and a
                // handler bound to this fragment and state.
                state.getClass();
                root.getClass();
                VideosViewModel.onItemAction((VideosViewModel) fragment.viewModelDelegate.getValue(), root, new ViewActionHandler(fragment, state));
                return e67.a;
        }
    }
}
