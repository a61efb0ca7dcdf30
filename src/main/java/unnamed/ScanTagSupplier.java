/*
 * Supplies a value by kind: kind 0 returns the constant string "scan", and any other kind returns
 * ServiceProvider.f2().
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ScanTagSupplier implements Function0 {

    public final int kind;

    public ScanTagSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "scan";
            default:
                return ServiceProvider.f2();
        }
    }
}
