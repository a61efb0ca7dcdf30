/*
 * Calls one static helper on the captured target, chosen by type, and returns that helper's
 * result. Types 0 to 3 select the header-bidding token, integration inspector, services registry
 * and bx2 helpers; any other value selects the rd0 helper.
 */
package unnamed;

import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

public final class SwitchInvoker implements Function0 {
    public final int type;
    public final Object target;

    public SwitchInvoker(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int captureType = this.type;
        Object func = this.target;
        // The type and the target must match. A target of the wrong class for its type throws
        // ClassCastException, and a negative or unknown type falls to the default branch.
        switch (captureType) {
            case 0:
                CommonInitAwaitingGetHeaderBiddingToken token = (CommonInitAwaitingGetHeaderBiddingToken) func;
                return CommonInitAwaitingGetHeaderBiddingToken.b(token);
            case 1:
                IntegrationInspectorActivity inspectorActivity = (IntegrationInspectorActivity) func;
                return IntegrationInspectorActivity.j(inspectorActivity);
            case 2:
                ServicesRegistry registry = (ServicesRegistry) func;
                return ServiceProvider.W0(registry);
            case 3:
                yads.bx2 controller = (yads.bx2) func;
                return yads.bx2.I0(controller);
            default:
                yads.rd0 source = (yads.rd0) func;
                return yads.rd0.r(source);
        }
    }
}
