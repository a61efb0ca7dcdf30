/*
 * Supplier whose action code picks what it builds from the stored target. Codes 0 to 2 each return
 * the result of a static helper. Every other code builds a combined value from an ad renderer.
 */
package unnamed;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h$a;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ProviderSupplier3
implements bq2 {
    public final int action;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                return HandleInvocationsFromAdViewer.E((HandleInvocationsFromAdViewer)this.target);
            }
            case 1: {
                return ServiceProvider.t((ServicesRegistry)this.target);
            }
            case 2: {
                return yads.bx2.b1((yads.bx2)this.target);
            }
        }
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h adRenderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h)this.target;
        bd6 loaded = adRenderer.isLoaded();
        cd6 stateFlow = adRenderer.f;
        h$a transform = new h$a(3, null);
        // Joins the renderer's isLoaded() value and its field f into a vh2 with an h$a transform.
        // It then passes that vh2 to gg2.w along with the renderer's field b, z36.a.a and
        // Boolean.FALSE.
        return gg2.w(new vh2(loaded, stateFlow, transform), adRenderer.b, z36.a.a, Boolean.FALSE);
    }

    public ProviderSupplier3(Object object, int n) {
        this.target = object;
        this.action = n;
    }
}
