/*
 * Kotlin no-argument function whose result is always Unit.
 */
package unnamed;

import kotlin.Unit;

import java.lang.ref.WeakReference;

/**
 * Kind 0 expects a WeakReference to a HomeFragment. Any other kind does nothing.
 */
public final class LazyServiceSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public LazyServiceSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) ((WeakReference) obj).get();
                if (homeFragment != null) {
                    // For kind 0 it starts the memory analysis feature from the fragment's main
                    // activity, tagged "manalysis" with the flag false. If the weak reference has
                    // been cleared, nothing starts.
                    new FunctionStarter(FeatureType.MEMORY_ANALYSIS, homeFragment.getMainActivity(), "manalysis", false).startFunction();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
