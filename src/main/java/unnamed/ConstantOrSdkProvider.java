/*
 * No-argument supplier returning either e67.a or the device API level, chosen by selector.
 */
package unnamed;

import android.os.Build;

public final class ConstantOrSdkProvider implements bq2 {
    public final int selector;
    public ConstantOrSdkProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Any selector but 0 yields the boxed SDK_INT.
        switch (selector) {
            case 0:
                return e67.a;
            default:
                return Build.VERSION.SDK_INT;
        }
    }
}
