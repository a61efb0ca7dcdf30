/*
 * Adapts each JSONArray input, together with the stored native ad, to a static
 * AppLovinNativeAdImpl call and returns its result.
 */
package unnamed;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import org.json.JSONArray;

public final class NativeAdMapper implements Mapper {
    public final AppLovinNativeAdImpl nativeAd;

    public NativeAdMapper(AppLovinNativeAdImpl appLovinNativeAdImpl) {
        this.nativeAd = appLovinNativeAdImpl;
    }

    @Override
    public final Object apply(Object obj) {
        return AppLovinNativeAdImpl.t(this.nativeAd, (JSONArray) obj);
    }
}
