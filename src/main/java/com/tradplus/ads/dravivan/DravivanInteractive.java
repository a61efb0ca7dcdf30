/*
 * Interactive adapter that reports the network's name and versions but loads nothing. Any load
 * with a listener attached is answered at once with a configuration error, and isReady always
 * returns true.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.interactive.TPInterActiveAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

import unnamed.ErrorHelper;

public class DravivanInteractive extends TPInterActiveAdapter {
    private static final String TAG = "DravivanInteractive";
    private String mPlacementId;
    private View interactiveAdView;
    private String mName;
    private InterstitialCallbackRouter mCallbackRouter;
    @Override
    public String getNetworkName() {
        if (TextUtils.isEmpty(mName)){
            return "zDravivan";
        }else {
            return mName;
        }
    }

    @Override
    public String getNetworkVersion() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public void clean() {

    }


    @Override
    public String getAdapterVersion() {
        return "55.16.8.40.1_2.0.7.0";
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra) {
        // With no load listener, nothing is reported and the call simply returns.
        TPLoadAdapterListener mLoadAdapterListener = this.mLoadAdapterListener;
        if (mLoadAdapterListener != null && mLoadAdapterListener != null) {
            String errorMsg = "新版本三方还不支持该类型";
            // ErrorHelper builds the error from a fixed configuration message plus a local note;
            // no request reaches the network SDK.
            TPError tpError = ErrorHelper.createError("Native Network or Custom Event adapter was configured incorrectly.", errorMsg);
            this.mLoadAdapterListener.loadAdapterLoadFailed(tpError);
            return;
        }
    }

    @Override
    public View getInterActiveView() {
        return interactiveAdView;
    }

    @Override
    public void showAd() {
        // Nothing happens unless both the router and a show listener are set.
        if (mCallbackRouter != null) {
            TPShowAdapterListener mShowListener = this.mShowListener;
            if (mShowListener != null) {
                // The listener is stored in the router under the placement. The field is then
                // reassigned to whatever the router returns for that placement.
                mCallbackRouter.addShowListener(mPlacementId,mShowListener);
                this.mShowListener = mCallbackRouter
                        .getShowListener(mPlacementId);
            }
        }
    }
}
