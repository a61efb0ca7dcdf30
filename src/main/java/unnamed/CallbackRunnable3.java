/*
 * Runnable that makes one deferred call chosen by a variant code. Variant 0 passes the target and
 * payload, as an activity and a Long, to AppLovinFullscreenActivity.e. Any other variant passes
 * them, as an initialization listener and a Throwable, to UnityAds.e.
 */
package unnamed;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.io.Serializable;

public final class CallbackRunnable3 implements Runnable {
    public final int variant;
    public final Serializable payload;
    public final Object target;

    public CallbackRunnable3(int variant, Serializable serializable, Object obj) {
        this.variant = variant;
        this.target = obj;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        Serializable payload = this.payload;
        Object target = this.target;
        switch (variant) {
            default: {
                UnityAds.e((IUnityAdsInitializationListener)target, (Throwable)payload);
                return;
            }
            // Case 0 falls out of the switch to the call after it.
            case 0: 
        }
        AppLovinFullscreenActivity.e((AppLovinFullscreenActivity)target, (Long)payload);
    }
}
