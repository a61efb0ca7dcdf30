/*
 * Runnable that performs one of four actions on its stored target, chosen by the type code: 0 runs
 * and clears a pending runnable held by a ComponentActivity.f, 1 and 2 pass the target to static
 * calls, and any other code calls a() on it.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;

public final class IndexedRunnable implements Runnable {
    public final int type;
    public final Object target;

    // the target should be an instance of any of type
    // ComponentActivity.f, InternalLoadListener, k4 or mu4
    public IndexedRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ComponentActivity.f holder = (ComponentActivity.f) target;
                Runnable runnable = holder.c;
                // Running only when set and nulling afterwards means a repeated code-0 run does
                // nothing until c is assigned again.
                if (runnable != null) {
                    runnable.run();
                    holder.c = null;
                }
                break;
            case 1:
                UnityAdsImplementation.a((InternalLoadListener) target);
                break;
            case 2:
                com.applovin.impl.k4.d((com.applovin.impl.k4) target);
                break;
            default:
                ((yads.mu4) target).a();
        }
    }
}
