/*
 * Supplier chosen by kind: kind 0 returns a Unity ServiceProvider value, kind 1 builds a Moloco
 * crash delivery object, and any other kind returns a yads value.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceSupplier5 implements Function0 {
    public final int kind;

    public ServiceSupplier5(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ServiceProvider.U0();
            case 1:
                // Each invoke with kind 1 builds a new delivery object from a persistent transport
                // and the crash data source held by the service locator.
                return new com.moloco.sdk.internal.error.crash.delivery.g(new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.o(com.moloco.sdk.internal.android_context.b.a(null)), (com.moloco.sdk.internal.error.crash.data.a) com.moloco.sdk.service_locator.o.d.getValue());
            default:
                return yads.po0.g();
        }
    }
}
