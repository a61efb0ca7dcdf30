/*
 * A no-argument callback whose integer kind, fixed at construction, decides how payload is cast
 * and which call produces the result.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ComputeTask implements Function0 {

    /**
     * This must match the payload's runtime type, or the cast in invoke throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public ComputeTask(Object obj, int i) {
        kind = i;
        payload = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 return the call's result; kind 0 returns the boxed clean-running flag. Any
        // other kind, including a negative one, takes the default branch and returns
        // Unit.INSTANCE.
        switch (kind) {
            case 0:
                return ((DangerousAppsFragment) payload).isCleanRunning();
            case 1:
                return ServiceProvider.z2((ServicesRegistry) payload);
            case 2:
                return WebViewAdPlayer.c((byte[]) payload);
            case 3:
                return yads.bx2.P((yads.bx2) payload);
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c cVar = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c) payload;
                cVar.k.a(cVar.j);
                cVar.k(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a.a_2.a);
                return Unit.INSTANCE;
        }
    }
}
