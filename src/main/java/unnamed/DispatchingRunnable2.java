/*
 * Runs one of three actions chosen by the kind code, casting the stored target to the type that
 * action needs. Kind 0 calls the static Fragment.a, and kind 1 calls the provider's a method.
 * Every other kind takes the default branch.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zmaticoo.sdk.flow.api.LoggingApiProvider;

public final class DispatchingRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchingRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Fragment.a((Fragment) target);
                return;
            case 1:
                ((LoggingApiProvider) target).a();
                return;
            default:
                com.applovin.impl.f1.e((com.applovin.impl.f1) target);
                return;
        }
    }
}
