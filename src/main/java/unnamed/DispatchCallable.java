/*
 * One bq2 type covering four unrelated no-argument calls, chosen by kind at construction. invoke
 * casts target to the type that kind expects and returns the result of a static method of that
 * type.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchCallable implements bq2 {
    public final int kind;

    public final Object target;

    /**
     * Each kind must be paired with a target of the matching type, or invoke throws
     * ClassCastException.
     */
    public DispatchCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HandleInvocationsFromAdViewer handleInvocationsFromAdViewer = (HandleInvocationsFromAdViewer) this.target;
                return HandleInvocationsFromAdViewer.G(handleInvocationsFromAdViewer);
            case 1:
                ServicesRegistry servicesRegistry = (ServicesRegistry) this.target;
                return ServiceProvider.n(servicesRegistry);
            case 2:
                yads.bx2 scopedRegistry = (yads.bx2) this.target;
                return yads.bx2.g2(scopedRegistry);
            // Any kind other than 0, 1 or 2 lands here, including negative values.
            default:
                yads.kl2 source = (yads.kl2) this.target;
                return yads.kl2.e(source);
        }
    }
}
