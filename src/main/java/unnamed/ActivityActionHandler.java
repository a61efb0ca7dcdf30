/*
 * Wraps four zero-argument actions in one Function0. The variant given at construction picks the
 * action, and the stored target is cast to the type that action needs.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

public final class ActivityActionHandler implements Function0 {
    public final int variant;
    public final Object target;

    public ActivityActionHandler(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            // Variant 0 moves a BigFilesFragment on to its next category.
            case 0:
                ((BigFilesFragment) target).goToNextCategory();
                return Unit.INSTANCE;
            case 1:
                MainActivity activity = (MainActivity) target;
                ActivityMainBinding activityBinding = activity.binding;
                Unit unit = Unit.INSTANCE;
                if (activityBinding != null) {
                    // Visibility 0 is View.VISIBLE, so the activity exits only while its exit
                    // layout is showing. Otherwise invoke returns Unit and does nothing.
                    if (activityBinding.exitLayout.rootView.getVisibility() == 0) {
                        activity.prepareExit();
                        activity.finishAffinity();
                        return unit;
                    }
                    return unit;
                }
                // A null binding means the activity was used before its binding was set. The throw
                // null after the report makes this branch end in an exception either way.
                Intrinsics.throwUninitialized("binding");
                throw null;
            case 2:
                return yads.bx2.Y0((yads.bx2) target);
            // Every variant other than 0, 1 or 2 ends up here.
            default:
                return yads.po0.Z((yads.po0) target);
        }
    }
}
