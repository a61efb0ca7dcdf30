/*
 * Runs one of two actions chosen by kind. Kind 0 logs a next-tap event and then the
 * DuplicatePhotosFragment's own event. Kind 1 starts the contacts feature from a HomeFragment held
 * by a weak reference. Any other kind does nothing and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import java.lang.ref.WeakReference;

public final class ResultActionSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ResultActionSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Analytics.getInstance().logEvent("fake_dphotos_result_btn_next");
                ((DuplicatePhotosFragment) this.target).logDuplicatePhotosEvent();
                return Unit.INSTANCE;
            case 1:
                WeakReference weakReference = (WeakReference) this.target;
                BaseFragment baseFragment = (HomeFragment) weakReference.get();
                // The weak reference lets the fragment be collected; once it has been, the tap is
                // ignored instead of starting the feature.
                if (baseFragment != null) {
                    new FunctionStarter(FeatureType.CONTACTS, baseFragment.getMainActivity(), "dcontacts", false).startFunction();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
