/*
 * Creates a service for the mode set at construction: mode 0 returns ServiceProvider.m(), any
 * other mode constructs a new c from two values taken from static accessors.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceCreator implements Function0 {
    public final int mode;

    public ServiceCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ServiceProvider.m();
            default:
                return new com.moloco.sdk.internal.services.c(com.moloco.sdk.internal.android_context.b.a(null),
                        com.moloco.sdk.service_locator.w.b());
        }
    }
}
