/*
 * Splash adapter for the network that never loads an ad: loadCustomAd reports a configuration
 * failure to the load listener, and showAd and clean have nothing to do. It still reports the
 * network name, SDK version, adapter version and an empty bidding token.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;

import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

import unnamed.ErrorHelper;

public class DravivanSplash extends TPSplashAdapter {

    private static final String TAG = "DravivanSplash";
    private String mName;
    private String mPlacementId;
    private String payload;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> map, Map<String, String> map1) {
        // The failure goes out only when a load listener is set; otherwise the call has no effect.
        if (mLoadAdapterListener != null) {
            TPError mPError = ErrorHelper.create("Native Network or Custom Event adapter was configured incorrectly.", "新版本三方还不支持该类型");
            mLoadAdapterListener.loadAdapterLoadFailed(mPError);
        }
    }

    @Override
    public boolean isReady() {
        // Returns true without checking any loaded state.
        return true;
    }

    @Override
    public void showAd() {

    }

    @Override
    public void clean() {

    }

    @Override
    public String getNetworkName() {
        // Falls back to "zDravivan" when mName is null or empty.
        return TextUtils.isEmpty(mName) ? "zDravivan" : mName;
    }

    @Override
    public String getNetworkVersion() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> map, Map<String, Object> map1, TPBaseAdapter.OnS2STokenListener onS2STokenListener) {
        // The try and catch branches pass the same empty token and null, so a listener always
        // receives an empty token.
        if (onS2STokenListener != null) {
            try {
                onS2STokenListener.onTokenResult("", null);
            } catch (Throwable throwable) {
                onS2STokenListener.onTokenResult("", null);
            }
        }
    }

    @Override
    public String getAdapterVersion() {
        return "55.16.8.40.1_2.0.7.0";
    }

}
