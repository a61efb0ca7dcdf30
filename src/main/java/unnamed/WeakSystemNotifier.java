/*
 * A task chosen by variant. Variant 0 starts the SYSTEM feature through FunctionStarter, using a
 * HomeFragment held by a WeakReference. Other variants delegate to yads.gr5.a with the target.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakSystemNotifier implements NoArgFunction {
    public final int variant;
    public final Object target;

    public WeakSystemNotifier(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                // If the weakly held fragment has been collected, get() returns null and the
                // feature is not started.
                BaseFragment homeFragment = (HomeFragment) ((WeakReference) target).get();
                if (homeFragment != null) {
                    new FunctionStarter(FeatureType.SYSTEM, homeFragment.getMainActivity(), "system", false).startFunction();
                }
                return Unit.INSTANCE;
            default:
                return yads.gr5.a((yads.gr5) target);
        }
    }
}
