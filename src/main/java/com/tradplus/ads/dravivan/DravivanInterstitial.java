/*
 * Loads and shows interstitial ads through the network's static InterstitialAd API, keyed by
 * placement id. loadCustomAd reads server settings, registers the load listener in
 * InterstitialCallbackRouter and asks DravivanInitManager to start the SDK. When init succeeds,
 * requestAd installs a placement listener and loads. That listener looks up the router's load or
 * show listener each time a callback fires, so showAd only has to register its show listener
 * before showing. getBiddingToken starts the SDK the same way and returns a token with its
 * timestamp. clean destroys the placement and drops its router entries.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravivan.sdk.ad.interstitial.InterstitialAd;
import com.dravivan.sdk.ad.interstitial.InterstitialAdListener;
import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;
import com.zmaticoo.sdk.base.common.DravivanIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorLogger;
import unnamed.LogHelper;
import unnamed.Logger2;
import unnamed.TPErrorFactory;
import unnamed.AdShowHelper;

public class DravivanInterstitial extends TPInterstitialAdapter {

    private static final String TAG = "DravivanInterstitial";
    private String mName;
    /**
     * Set in loadCustomAd. requestAd's callbacks and showAd read it without a null check, so
     * loadCustomAd must run first.
     */
    private InterstitialCallbackRouter mCallbackRouter;
    private String mPlacementId;
    /**
     * Only a non-empty Bidding-Payload overwrites this, so an earlier payload stays in place for
     * later loads on the same instance.
     */
    private String payload;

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
    public String getAdapterVersion() {
        return "55.16.8.40.1_2.0.7.0";
    }

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localParams, Map<String, String> serverParams) {
        // Without a load listener there is nowhere to report, so the call returns silently.
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverParams == null || serverParams.size() <= 0) {
            // Missing or empty server settings are reported through LogHelper as a configuration
            // error.
            LogHelper.reportError("Native Network or Custom Event adapter was configured incorrectly.",mLoadAdapterListener);
            return;
        }else {
            // placementId may be absent, which leaves mPlacementId null. requestAd's callbacks
            // then only log.
            mPlacementId = serverParams.get("placementId");
            if (!TextUtils.isEmpty(serverParams.get("Bidding-Payload"))){
                payload = serverParams.get("Bidding-Payload");
            }
            if (serverParams.containsKey("name")){
                mName = serverParams.get("name");
            }
        }
        mCallbackRouter = InterstitialCallbackRouter.getInstance();
        // Registered before init starts, so a load callback that arrives right after loadAd can
        // find the listener.
        mCallbackRouter.addListener(mPlacementId, mLoadAdapterListener);
        DravivanInitManager.getInstance().initSDK(context,localParams, serverParams, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                // The load starts only after the SDK reports success. A failed init is reported as
                // a load failure carrying the SDK's code and message.
                requestAd();
            }

            @Override
            public void onFailed(String code, String msg) {
                if (mLoadAdapterListener!=null) {
                    TPError tpError = TPErrorFactory.createTPError("Third-party network SDK failed to init", code, msg);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }
        });
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> serverParams, Map<String, Object> localParams, final OnS2STokenListener onS2STokenListener) {
        try {
            if (serverParams != null && serverParams.size() > 0) {
                // Without server params, the placement from an earlier load is reused.
                mPlacementId = serverParams.get("placementId");
            }
            DravivanInitManager.getInstance().setInitState("2");
            DravivanInitManager.getInstance().initSDK(context, localParams, serverParams, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    try {
                        // The same timestamp goes to getBiddingToken and into the extras as
                        // time_stamp, so both sides see one value.
                        long timestamp = System.currentTimeMillis();
                        String biddingToken = DravivanAds.getBiddingToken(mPlacementId,timestamp);
                        Log.i(TAG, "biddingToken: "+biddingToken);
                        Map<String, Object> tpBidExtra = new HashMap<>();
                        tpBidExtra.put("time_stamp",timestamp);

                        if (onS2STokenListener != null) {
                            onS2STokenListener.onTokenResult(biddingToken,tpBidExtra);
                        }
                    } catch (Throwable e1) {
                        if (onS2STokenListener != null) {
                            // Every failure path answers with an empty token and null extras: a
                            // throw here, an init failure, or the outer catch.
                            onS2STokenListener.onTokenResult("", null);
                        }
                    }

                }

                @Override
                public void onFailed(String code, String msg) {
                    if (onS2STokenListener != null) {
                        onS2STokenListener.onTokenResult("", null);
                    }
                }
            });
        } catch (Throwable e) {
            if (onS2STokenListener != null) {
                onS2STokenListener.onTokenResult("", null);
            }
        }
    }

    private void requestAd() {
        // Installed before loadAd so no callback for this placement is missed. Each callback looks
        // up its listener through the router at the moment it fires.
        InterstitialAd.setAdListener(mPlacementId, new InterstitialAdListener() {
            @Override
            public void onAdLoadSuccess(DravivanIds dravivanIds) {
                if (mPlacementId != null) {
                    TPLoadAdapterListener listen = mCallbackRouter.getListener(mPlacementId);
                    if (listen!=null) {
                        Log.i(TAG, "onAdLoadSuccess: ");
                        // A load success passes null extras to the platform.
                        listen.loadAdapterLoaded(null);
                    }else {
                        Log.i(TAG, "onAdLoadSuccess but listen == null: ");
                    }
                }else {
                    Log.i(TAG, "onAdLoadSuccess but placementId == null: ");
                }
            }

            @Override
            public void onAdLoadFailed(DravivanIds dravivanIds, com.zmaticoo.sdk.flow.model.ComponentError componentError) {
                // Without a componentError, the generic message is kept and no code is set.
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                if (componentError != null) {
                    String dataString = componentError.getMessage();
                    int errorCode = componentError.getErrorCode();
                    // The int code becomes a string, so 3 becomes "3".
                    tpError.setErrorCode(errorCode+"");
                    tpError.setErrorMessage(dataString);
                    // Logs the code and message under this tag; the platform error is already
                    // filled in by this point.
                    ErrorLogger.logError(errorCode, ", errorMessage :", dataString,TAG, new StringBuilder("errorCode："));
                }
                if (mPlacementId != null) {
                    TPLoadAdapterListener listen = mCallbackRouter.getListener(mPlacementId);
                    if (listen!=null) {
                        Log.i(TAG, "onAdLoadFailed: ");
                        listen.loadAdapterLoadFailed(tpError);
                    }else {
                        Log.i(TAG, "onAdLoadFailed but listen == null: ");
                    }
                }else {
                    Log.i(TAG, "onAdLoadFailed but placementId == null: ");
                }
            }

            @Override
            public void onAdDisplayed(DravivanIds dravivanIds) {
                if (mPlacementId != null) {
                    // Show listeners come from showAd's addShowListener. Until showAd runs,
                    // display events are only logged.
                    TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                    if (listen!=null) {
                        Log.i(TAG, "onAdDisplayed: ");
                        listen.onAdShown();
                    }else {
                        Log.i(TAG, "onAdDisplayed but listen == null: ");
                    }
                }else {
                    Log.i(TAG, "onAdDisplayed but placementId == null: ");
                }
            }

            @Override
            public void onAdDisplayFailed(DravivanIds dravivanIds, com.zmaticoo.sdk.flow.model.ComponentError componentError) {
                TPError tpError = new TPError("Didn't find valid adv.Show Failed");
                if (componentError != null) {
                    String dataString = componentError.getMessage();
                    int errorCode = componentError.getErrorCode();
                    tpError.setErrorCode(errorCode+"");
                    tpError.setErrorMessage(dataString);
                    ErrorLogger.logError(errorCode,
                            ", errorMessage :", dataString,
                            TAG, new StringBuilder("errorCode："));

                }
                if (mPlacementId != null) {
                    TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                    if (listen!=null) {
                        Log.i(TAG, "onAdDisplayFailed: ");
                        // A display failure reaches the platform as a video error.
                        listen.onAdVideoError(tpError);
                    }else {
                        Log.i(TAG, "onAdDisplayFailed but listen == null: ");
                    }
                }else {
                    Log.i(TAG, "onAdDisplayFailed but placementId == null: ");
                }
            }

            @Override
            public void onAdClicked(DravivanIds dravivanIds) {
                if (mPlacementId != null) {
                    TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                    if (listen!=null) {
                        Log.i(TAG, "onAdClicked: ");
                        listen.onAdVideoClicked();
                    }else {
                        Log.i(TAG, "onAdClicked but listen == null: ");
                    }
                }else {
                    Log.i(TAG, "onAdClicked but placementId == null: ");
                }
            }

            @Override
            public void onAdClosed(DravivanIds dravivanIds) {
                if (mPlacementId != null) {
                    TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                    if (listen!=null) {
                        Log.i(TAG, "onAdClosed: ");
                        listen.onAdClosed();
                    }else {
                        Log.i(TAG, "onAdClosed but listen == null: ");
                    }
                }else {
                    Log.i(TAG, "onAdClosed but placementId == null: ");
                }
            }
        });

        // Attaches, before each load, the same source map that was given to the SDK at init.
        InterstitialAd.setLocalExtra(mPlacementId, DravivanInitManager.getInstance().getParameters());
        Log.i(TAG, "InterstitialAd.loadAd: "+mPlacementId);
        // A bidding payload selects the two-argument load; otherwise the placement is loaded
        // without one.
        if (TextUtils.isEmpty(payload)){
            InterstitialAd.loadAd(mPlacementId);
        }else {
            InterstitialAd.loadAd(mPlacementId,payload);
        }
    }

    @Override
    public boolean isReady() {
        // False when no load has set a placement, so a null id never reaches the SDK here.
        return mPlacementId != null && InterstitialAd.isReady(mPlacementId);
    }

    @Override
    public void showAd() {

        if (mShowListener == null) return;

        if (mPlacementId != null) {

            // Registered before the readiness check, so the error path below and later display
            // callbacks can find it.
            mCallbackRouter.addShowListener(mPlacementId, mShowListener);

            // Logged before the branch, so both outcomes record the readiness result.
            boolean flag = InterstitialAd.isReady(mPlacementId);
            Logger2.logValue("showAd isReady : ",TAG,flag);
            if (!flag) {
                TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                if (listen!=null) {
                    // The ad is not ready, so a show error goes to the router's listener. If the
                    // router returns no listener, nothing is reported.
                    AdShowHelper.sendShowError("5", listen);
                    return;
                }
            } else {
                InterstitialAd.showAd(mPlacementId);
            }
        }
    }

    @Override
    public void clean() {
        // With no placement there is nothing to destroy or unregister.
        if (mPlacementId != null) {
            // Destroys the SDK's ad for the placement, then removes its router entries so later
            // callbacks find no listener.
            InterstitialAd.destroy(mPlacementId);
            if (mCallbackRouter != null){
                mCallbackRouter.removeListeners(mPlacementId);
            }
        }
    }

}
