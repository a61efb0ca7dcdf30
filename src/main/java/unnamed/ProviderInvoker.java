/*
 * Returns the result of a static factory picked by type: the callbacks class's create() for 0, and
 * yads.yo0.b() for any other value.
 */
package unnamed;

import com.garneno.sdk.GarneNoCallbacks;

public final class ProviderInvoker implements Function0 {
    public final int type;

    public ProviderInvoker(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return GarneNoCallbacks.create();
            default:
                return yads.yo0.b();
        }
    }
}
