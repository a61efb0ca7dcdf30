/*
 * Click handler for the weekly plan on the paywall. It selects the weekly period on the view model
 * and then logs paywall_click_weekly with the fragment's source. A null view model instead calls
 * dd3.g and throws, so nothing is selected or logged.
 */
package unnamed;

import android.view.View;

public final class WeeklyPaywallClickListener implements View.OnClickListener {
    public final PayWallFragment fragment;

    public WeeklyPaywallClickListener(PayWallFragment payWallFragment) {
        this.fragment = payWallFragment;
    }

    @Override
    public final void onClick(View view) {
        PayWallFragment payWallFragment = this.fragment;
        PayWallViewModel payWallViewModel = payWallFragment.viewModel;
        if (payWallViewModel != null) {
            payWallViewModel.selectPlan(PayWallViewModel.PlanPeriod.WEEKLY);
            Analytics analytics = Analytics.getInstance();
            AnalyticsLogger.logReason("source", payWallFragment.source, analytics, "paywall_click_weekly");
            return;
        }
        dd3.g("viewModel");
        throw null;
    }
}
