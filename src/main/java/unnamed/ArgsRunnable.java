/*
 * Packs four untyped arguments and a type code into a Runnable, so one fixed static call can be
 * handed off as a task. run() switches on the code. Code 0 casts the arguments to an AppLovin
 * ad-view event listener, ad, ad view and display error code and passes them to an AppLovin
 * helper. Any other code casts them to a string, a media3 cache, a PreloadListener and a Context
 * and passes them to a Kwai network helper.
 */
package unnamed;

import android.content.Context;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public final class ArgsRunnable implements Runnable {
    /**
     * Chooses the call that run() makes. Only 0 is special; every other value takes the default
     * branch.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Arguments are stored unchecked, in order. Their runtime types must match the casts of the
     * chosen branch, or run() throws ClassCastException.
     */
    public ArgsRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        int i = this.type;
        Context context;
        PreloadListener preloadListener;
        androidx.media3.datasource.cache.a cache;
        String str;
        AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode;
        AppLovinAdView appLovinAdView;
        AppLovinAd appLovinAd;
        AppLovinAdViewEventListener appLovinAdViewEventListener;
        switch (i) {
            case 0:
                appLovinAdViewEventListener = (AppLovinAdViewEventListener) this.first;
                appLovinAd = (AppLovinAd) this.second;
                appLovinAdView = (AppLovinAdView) this.third;
                appLovinAdViewDisplayErrorCode = (AppLovinAdViewDisplayErrorCode) this.fourth;
                com.applovin.impl.x2.q(appLovinAdViewEventListener, appLovinAd, appLovinAdView, appLovinAdViewDisplayErrorCode);
                return;
            // Every non-zero type lands here, so an unknown code still casts the arguments as
            // string, cache, listener and context.
            default:
                str = (String) this.first;
                cache = (androidx.media3.datasource.cache.a) this.second;
                preloadListener = (PreloadListener) this.third;
                context = (Context) this.fourth;
                com.kwai.network.a.zc.a(str, cache, preloadListener, context);
                return;
        }
    }
}
