/*
 * Kotlin Function0 whose type code selects which feature to start from a fragment's main activity,
 * returning Unit in every case.
 */
package unnamed;

import kotlin.Unit;

import java.lang.ref.WeakReference;

public final class ScanResultTask implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final Object target;

    public ScanResultTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // Logs the grant event before starting the DUPLICATE_PHOTOS feature; the target
                // must be a DuplicatePhotosFragment.
                BaseFragment me = (DuplicatePhotosFragment) target;
                Analytics.getInstance().logEvent("fake_dphotos_result_btn_grant");
                new FunctionStarter(FeatureType.DUPLICATE_PHOTOS, me.getMainActivity()).startFunction();
                return Unit.INSTANCE;
            case 1:
                // The fragment is held weakly, so if it has been collected the call is skipped and
                // nothing starts.
                BaseFragment baseFragment = (HomeFragment) ((WeakReference<?>) target).get();
                if (baseFragment != null) {
                    new FunctionStarter(FeatureType.DANGEROUS_APPS, baseFragment.getMainActivity(), "dapps", false).startFunction();
                }
                return Unit.INSTANCE;
        }
        // Codes other than 0 and 1 do nothing.
        return Unit.INSTANCE;
    }
}
