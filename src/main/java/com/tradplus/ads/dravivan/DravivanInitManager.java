/*
 * Starts the network SDK for all adapters and passes privacy settings to it. initSDK either
 * answers at once or calls DravivanAds.init. The outcome of DravivanAds.init goes out through the
 * base class's sendResult, under the stored key. suportGDPR applies TCF vendor consent first, then
 * CCPA and COPPA.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravivan.sdk.InitConfiguration;
import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.util.TestDeviceUtil;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogUtils;
import unnamed.Logger2;

/**
 * Singleton shared by every zDravivan adapter, so appKey and mName hold the values from the most
 * recent initSDK call that carried server settings.
 */
public class DravivanInitManager extends TPInitMediation {

    private static final String TAG = "zDravivan";
    private static DravivanInitManager sInstance;
    private String appKey;
    private String mName;

    /**
     * Synchronized, so two threads calling at the same moment cannot create two instances.
     */
    public static synchronized DravivanInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new DravivanInitManager();
        }
        return sInstance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> localExtra,
                        Map<String, String> serverExtra, final InitCallback callback) {
        // A null or empty serverExtra leaves both fields unchanged. A non-empty map without AppKey
        // sets appKey to null, while a map without name keeps the old name.
        if (serverExtra != null && serverExtra.size() > 0) {
            appKey = serverExtra.get("AppKey");
            if (serverExtra.containsKey("name")) {
                mName = serverExtra.get("name");
            }
        }

        // Checks run in this order: already initialised for this key, then hasInit, then the SDK's
        // own flag, so DravivanAds.init is reached only when none of them has settled the call.
        if (TPInitMediation.isInited(appKey)) {
            callback.onSuccess();
            return;
        }

        if (hasInit(appKey, callback)) {
            return;
        }
        // From here the callback argument is not called again, and every outcome is sent through
        // sendResult keyed by appKey.
        try {
            // If the SDK reports itself initialised, success is reported without calling init a
            // second time.
            if(DravivanAds.isInit()){
                sendResult(appKey, true);
                return;
            }
            boolean isNeedTestDevice = TestDeviceUtil.getInstance().isNeedTestDevice();
            InitConfiguration.Builder builder = new InitConfiguration.Builder()
                    .appKey(appKey)
                    .localExtra(getParameters())
                    .logEnable(isNeedTestDevice);
            // init zDravivan
            DravivanAds.init(builder.build(), new com.dravivan.sdk.core.InitCallback() {
                @Override
                public void onError(ComponentError error) {
                    Log.i(TAG, "onError: ");
                    if(error != null){
                        int code = error.getErrorCode();
                        String msg = error.getMessage();
                        // appKey is read from the field when the SDK calls back, so it is whatever
                        // key the latest initSDK call stored at that moment.
                        sendResult(appKey, false, LogUtils.formatPair(code, ""), msg);
                    }else {
                        sendResult(appKey, false, "", "Unspecified error.");
                    }
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "onSuccess: ");
                    sendResult(appKey, true);
                }
            });
        }catch (Throwable e){
            // Any throw while building the config or calling init counts as a failed init, with an
            // empty code and the exception message.
            sendResult(appKey, false, "", e.getMessage());
        }
    }


    /**
     * Builds a new map on each call. It is passed both to InitConfiguration and to
     * InterstitialAd.setLocalExtra before every interstitial load.
     */
    public Map<String,Object> getParameters() {
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("source", "TradPlus");
        Log.i(TAG, "setlocalExtra: source :: TRADPLUS");
        return localExtra;
    }

    @Override
    public String getNetworkVersionCode() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public String getNetworkVersionName() {
        if (TextUtils.isEmpty(mName)) {
            return TAG;
        } else {
            return mName;
        }
    }

    @Override
    public void suportGDPR(Context context, Map<String, Object> gdprMap) {
        // updateUserConsent is used only when setGoogleUMP returns true, and a null from it leaves
        // the SDK's consent unset.
        if (gdprMap != null && gdprMap.size() > 0) {
            boolean canUMP = setGoogleUMP(context, gdprMap);
            if (canUMP) {
                Boolean userConsent = updateUserConsent(gdprMap);
                if (userConsent != null) {
                    DravivanAds.setGDPRConsent(userConsent);
                }
            }
        }

        if (gdprMap != null && gdprMap.containsKey("CCPA")) {
            // The value must be a Boolean, because a null or any other type throws on this cast;
            // true is sent as 1 and false as 0.
            boolean ccpa = (boolean) gdprMap.get("CCPA");
            Log.i("privacylaws", "ccpa: " + ccpa);
            DravivanAds.setDoNotTrackStatus(context, ccpa ? 1 : 0);
        }
        if (gdprMap != null && gdprMap.containsKey("COPPA")) {
            boolean coppa = (boolean) gdprMap.get("COPPA");
            Log.i("privacylaws", "coppa: " + coppa);
            DravivanAds.setCoppa(context, coppa ? 1 : 0);
        }
    }

    /**
     * Returns false when IABTCF_gdprApplies is present, since consent is settled here. Returns
     * true when the caller should use its fallback path.
     */
    private boolean setGoogleUMP(Context context, Map<String, Object> gdprMap) {
        if (gdprMap.containsKey("IABTCF_gdprApplies")) {
            int gdprApplies = (int) gdprMap.get("IABTCF_gdprApplies");
            // Consent defaults to false, so a missing, empty or too-short vendor string counts as
            // no consent.
            boolean result = false;
            if (gdprMap.containsKey("IABTCF_VendorConsents")) {
                String VendorConsents = (String) gdprMap.get("IABTCF_VendorConsents");
                if (!TextUtils.isEmpty(VendorConsents)) {
                    // this network's consent flag sits at index 802 of the vendor consent string
                    if (VendorConsents.length() >= 803) {
                        // For example, a 900-character string with '1' at index 802 gives true,
                        // while '0' there, or a string of only 802 characters, gives false.
                        String substring = String.valueOf(VendorConsents.charAt(802));
                        result = substring.equals("1");
                        Logger2.logValue("zDravivan vendorConsent: ", "privacylaws", result);
                    } else {
                        Log.i("privacylaws", "zDravivan vendorConsent is Empty or length < 803");
                    }
                }
            }

            // Consent is pushed only when gdprApplies is exactly 1. Any other value leaves the SDK
            // untouched, yet the method still returns false.
            if (gdprApplies == 1) {
                DravivanAds.setGDPRConsent(result);
            }
            return false;
        }
        return true;
    }

}
