/*
 * Click handler that switches on clickType. Type 0 passes the target and the clicked view to
 * ComponentFrameLayout.a, and any other value treats the target as a PayWallFragment.
 */
package unnamed;

import android.view.View;

import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout;

public final class ClickListener implements View.OnClickListener {

    public final int clickType;
    public final Object target;

    public ClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(this.clickType) {
            case 0:
                ComponentFrameLayout.a((ComponentFrameLayout)this.target, v);
                break;
            // The cast requires a PayWallFragment target. The yearly plan is selected on its
            // viewModel before paywall_click_yearly is logged with the fragment's source, and an
            // unset viewModel throws before anything is logged.
            default:
                PayWallFragment fragment = (PayWallFragment)this.target;
                PayWallViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    viewModel.selectPlan(PayWallViewModel.PlanPeriod.YEARLY);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Analytics analytics = Analytics.getInstance();
                AnalyticsEvents.logWithParam("source", fragment.source, analytics, "paywall_click_yearly");
        }

    }
}
