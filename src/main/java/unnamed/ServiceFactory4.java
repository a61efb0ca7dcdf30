/*
 * The kind code picks what this no-argument factory produces. Kind 0 returns ServiceProvider.U().
 * Any other kind builds a new j from the service locator's i0.a() on every call.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceFactory4 implements Function0 {
    public final int kind;

    public ServiceFactory4(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                return ServiceProvider.U();
            default:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.j(com.moloco.sdk.service_locator.i0.a());
        }
    }

}
