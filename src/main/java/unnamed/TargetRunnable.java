/*
 * Runnable that defers a three-argument call, chosen by $r8$classId. Id 0 has a
 * DatabaseApiProvider run f with a string and an ApiResultCallback. Any other id passes a reward
 * listener, an ad and a map to com.applovin.impl.x2.k. The arguments are stored untyped and cast
 * in run, so they must match the id.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.zmaticoo.sdk.flow.api.ApiResultCallback;
import com.zmaticoo.sdk.flow.api.DatabaseApiProvider;

import java.util.Map;

public final class TargetRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public TargetRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((DatabaseApiProvider) this.f$0).f((String) this.f$1, (ApiResultCallback) this.f$2);
                return;
            default:
                com.applovin.impl.x2.k((AppLovinAdRewardListener) this.f$0, (AppLovinAd) this.f$1, (Map) this.f$2);
                return;
        }
    }
}
