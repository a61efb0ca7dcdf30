/*
 * Defers one of six calls until invoke, chosen by type and applied to the stored target. Types 0,
 * 1, 2 and 4 pass the target to a static method, and any type other than 0 to 4 passes it to
 * yads.kl2.a.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class LazyInvoker implements Function0 {
    public final int type;
    public final Object target;

    public LazyInvoker(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return HandleInvocationsFromAdViewer.z((HandleInvocationsFromAdViewer) this.target);
            case 1:
                return ServiceProvider.A1((ServicesRegistry) this.target);
            case 2:
                return yads.bx2.c2((yads.bx2) this.target);
            case 3:
                // Type 3 combines the target's o flow with m.l() through a new n. It then returns
                // FlowOperators.stateIn of that combination, with renderer.f, eager sharing and
                // Boolean.FALSE as the initial value.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r renderer =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r) this.target;
                MutableStateFlow stateJob = renderer.o;
                StateFlow<Boolean> hasAdsFlow = renderer.m.l();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n connection =
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n(3, null);
                return FlowOperators.stateIn(new CombinedFlow(stateJob, hasAdsFlow, connection), renderer.f,
                        SharingStarted.Companion.eagerly, Boolean.FALSE);
            case 4:
                return yads.dm2.h((yads.dm2) this.target);
            default:
                return yads.kl2.a((yads.kl2) this.target);
        }
    }
}
