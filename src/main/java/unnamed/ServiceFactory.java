/*
 * No-argument factory that returns a registry service for kind 0 and, for any other kind, a newly
 * built service object.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceFactory implements Function0 {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ServiceProvider.F1();
            default:
                return new com.moloco.sdk.internal.services.t(com.moloco.sdk.internal.android_context.b.a(null));
        }
    }
}
