/*
 * A no-argument factory selected by variant. Variant 0 returns ServiceProvider.Q1(), and variant 1
 * builds a crash.anr.e from new components and three service-locator values. Variant 2 returns
 * Unit, and any other variant returns yads.re0.c().
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceInitializer implements NoArgFunction {
    public final int variant;

    public ServiceInitializer(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ServiceProvider.Q1();
            case 1:
                // Builds a new object graph on every call, calling android_context.b.a(null)
                // separately for each of the first two components.
                return new com.moloco.sdk.internal.error.crash.anr.e(new com.moloco.sdk.internal.error.crash.anr.a(com.moloco.sdk.internal.android_context.b.a(null)),
                        new com.moloco.sdk.internal.error.crash.anr.g(com.moloco.sdk.internal.android_context.b.a(null)),
                        new com.moloco.sdk.internal.error.crash.anr.b(),
                        (com.moloco.sdk.internal.error.crash.data.a) com.moloco.sdk.service_locator.o.d.getValue(),
                        (com.moloco.sdk.internal.error.crash.f) com.moloco.sdk.service_locator.o.g.getValue(),
                        com.moloco.sdk.service_locator.o.c);
            case 2:
                return Unit.INSTANCE;
            default:
                return yads.re0.c();
        }
    }
}
