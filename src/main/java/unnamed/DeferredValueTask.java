/*
 * Function0 that computes a value from the captured target only when invoked, with the integer tag
 * choosing how. Each branch casts the target to its own type, so each tag must be paired with a
 * target of the matching type.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DeferredValueTask implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredValueTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                // Tag 0 reports whether the quick scan has finished.
                return ((QuickScanFragment) target).isScanFinished();
            case 1:
                return ServiceProvider.s0((ServicesRegistry) target);
            case 2:
                return yads.bx2.h1((yads.bx2) target);
            case 3:
                // Tag 3 returns the renderer's creative type, or null when that nested renderer
                // reference is null.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r renderer = ((com.moloco.sdk.internal.publisher.w0) target).u.a;
                return renderer != null ? renderer.getCreativeType() : null;
            default:
                return yads.yo0.a((yads.yo0) target);
        }
    }
}
