/*
 * Retry action for the junk scan error view: it logs the retry tap, hides the error view, then
 * restarts the scan on the fragment.
 */
package unnamed;

import com.zenbevex.superapp.light.R;

public final class ScanErrorRetryAction implements NoArgFunction {
    public final JunkScanBinding binding;
    public final JunkFragment navigator;

    public ScanErrorRetryAction(JunkScanBinding binding, JunkFragment junkFragment) {
        this.binding = binding;
        this.navigator = junkFragment;
    }

    @Override
    public final Object invoke() {
        AnalyticsLogger.logReason("flow", "junk", Analytics.getInstance(), "scan_error_btn_retry");
        // 8 is View.GONE, so the error view leaves the layout before the scan restarts.
        this.binding.scanErrorView.setVisibility(8);
        JunkFragment.startJunkScan$default(this.navigator, R.raw.search_cleaner, null, 6);
        return UnitResult.INSTANCE;
    }
}
