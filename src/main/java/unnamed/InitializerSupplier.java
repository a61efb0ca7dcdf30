/*
 * Callback that returns the value of HandleInvocationsFromAdViewer.p() for index 0, and of
 * ServiceProvider.g0() for any other index.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;

public final class InitializerSupplier implements Callback {
    public final int index;

    public InitializerSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return HandleInvocationsFromAdViewer.p();
            default:
                return ServiceProvider.g0();
        }
    }
}
