/*
 * Lazy factory whose invoke returns one of three SDK objects by kind: kind 0 a value from the
 * Unity ServiceProvider, kind 1 a Moloco HTTP object built from a shared client and an API URL,
 * and any other kind a value from a yads helper.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ClientFactory implements Function0 {
    public final int kind;

    public ClientFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ServiceProvider.J0();
            case 1:
                HttpClient httpClient = com.moloco.sdk.acm.http.b.a;
                // Both static fields must be set before invoke runs with kind 1; the client is
                // checked first, and a missing client or URL throws an uninitialized-property
                // exception naming it.
                if (httpClient != null) {
                    String str = com.moloco.sdk.acm.http.b.b;
                    if (str != null) {
                        return new com.moloco.sdk.acm.http.j(httpClient, str);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("apiUrl");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("httpClient");
                throw null;
            default:
                return yads.q05.h();
        }
    }
}
