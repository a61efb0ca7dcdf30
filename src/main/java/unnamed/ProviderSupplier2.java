/*
 * Callback that returns a static lookup chosen by kind: HandleInvocationsFromAdViewer.H() for kind
 * 0 and ServiceProvider.S1() for any other kind. Nothing is cached; each call asks again.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;

public final class ProviderSupplier2 implements Callback {
    public final int kind;

    public ProviderSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HandleInvocationsFromAdViewer.H();
            default:
                return ServiceProvider.S1();
        }
    }
}
