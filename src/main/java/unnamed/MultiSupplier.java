/*
 * Runs a no-argument action chosen by kind over one captured value. Kind 0 logs a continue-button
 * event and then shows a dangerous-apps fragment's scan result. Kinds 1 to 3 pass the value to a
 * static helper and return its result. Any other kind passes the value as a Context to another
 * helper.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.services.ads.offerwall.OfferwallEvent;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class MultiSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public MultiSupplier(final Object value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int v = kind;
        Object v0 = value;
        switch (v) {
            case 0: {
                DangerousAppsFragment fragment = (DangerousAppsFragment) v0;
                Analytics.getInstance().logEvent("dapps_btn_continue");
                // The event is logged before the result screen is shown, and Unit is returned.
                fragment.showScanResult();
                return Unit.INSTANCE;
            }
            case 1:
                return ServiceProvider.U1(((ServicesRegistry) v0));
            case 2:
                return WebViewAdPlayer.f(((OfferwallEvent) v0));
            case 3:
                return yads.MetricsService.onAppInstalled(((yads.MetricsService) v0));
            default:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y.a(((Context) v0));
        }
    }
}
