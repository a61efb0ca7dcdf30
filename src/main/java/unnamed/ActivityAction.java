/*
 * Runs a setup step for SetupFragment when caseIndex is 1. If the fragment is attached and usage
 * stats access is missing, it asks the main activity to request that access. Every other index
 * does nothing, and all paths return Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    public final Object target;
    public final int caseIndex;


    public ActivityAction(Object target, int caseIndex) {
        this.caseIndex = caseIndex;

        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 1: {
                SetupFragment  fragment = (SetupFragment)this.target;
                MainActivity activity;
                // Usage stats access
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    if (!PermissionManager.PermissionChecks.INSTANCE.hasUsageStatsAccess(fragment.getSafeContext())) {
                        activity = fragment.getMainActivity();
                        if (activity != null) {
                            PermissionManager.PermissionChecks.INSTANCE.requestUsageAccess(activity);
                        }
                    }

                    Unit unit = Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
