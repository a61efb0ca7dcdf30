/*
 * Adapts a Moloco interstitial ad to the TradPlus interstitial adapter contract. loadCustomAd
 * reads the placement, bid payload and network name from server params and starts the SDK through
 * the shared MolocoInitManager. Once that succeeds, requestInterstitial creates the ad, stores it
 * and loads it with the bid payload, and reports the outcome to mLoadAdapterListener. showAd plays
 * the stored ad through one shared listener, which forwards Moloco show events to mShowListener.
 * getBiddingToken starts the SDK separately and hands back a bid token, or an empty string on each
 * failure path, while clean destroys the stored ad.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BidTokenLogHelper;
import unnamed.ErrorDetailHelper;
import unnamed.ErrorHelper;
import unnamed.ErrorLogHelper;
import kotlin.jvm.functions.Function2;
import unnamed.TPErrorFactory;
import kotlin.Unit;

public class MolocoInterstitial extends TPInterstitialAdapter {

    /**
     * Taken from the "placementId" server param and passed to createInterstitial; it is left
     * untouched when the server map is null or empty.
     */
    private String mPlacementId;
    /**
     * Set only from a non-empty "Bidding-Payload" param, so a later load without a payload keeps
     * the earlier value; it is handed to InterstitialAd.load.
     */
    private String serverBiddingAdm;
    /**
     * Assigned in the creation callback before loading starts, and cleared by clean; isReady,
     * showAd and clean all read it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Copied only when the "name" key is present; otherwise getNetworkName returns whatever was
     * set before, possibly null.
     */
    private String mName;
    private static final String TAG = "MolocoInterstitial";

    @Override
    public boolean isReady() {
        // Needs both a created instance and the SDK's own loaded flag, so it stays false while a
        // load is in flight and after clean.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public String getNetworkVersion() {
        return MolocoInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public String getAdapterVersion() {
        return "82.16.8.40.1_4.11.1";
    }

    @Override
    public void clean() {
        // Destroying and then nulling the field makes isReady false and sends a later showAd down
        // its error branch.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return mName;
    }

    @Override
    public void getBiddingToken(final Context context, Map<String, String> serverParams, Map<String, Object> localParams, final TPBaseAdapter.OnS2STokenListener s2STokenListener) {
        try {
            // The init state is set to "2" on the shared singleton before initSDK runs, so the
            // manager sees it during this init.
            MolocoInitManager.getInstance().setInitState("2");
            MolocoInitManager.getInstance().initSDK(context, localParams, serverParams, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    try {
                        // The same MediationInfo("TRADPLUS") tag is also passed when creating ads.
                        Moloco.getBidToken(new MediationInfo("TRADPLUS"), context, new MolocoBidTokenListener() {
                            @Override
                            public void onBidTokenResult(@NotNull String s, @Nullable MolocoAdError.ErrorType errorType) {
                                // A non-null errorType means the token request failed; code and
                                // description are logged and the listener gets an empty token.
                                if (errorType != null) {
                                    int errorCode = errorType.getErrorCode();
                                    String description = errorType.getDescription();
                                    BidTokenLogHelper.logBidTokenError(errorCode, "onBidTokenResult errorCode: ",
                                            ", description :", description, TAG);
                                    if (s2STokenListener != null) {
                                        s2STokenListener.onTokenResult("", null);
                                    }
                                } else {
                                    Log.i(TAG, "onBidTokenResult: ");
                                    if (s2STokenListener != null) {
                                        // TextUtils.isEmpty is also true for null, so the listener
                                        // never receives a null token; for example, a null s
                                        // becomes "".
                                        if (TextUtils.isEmpty(s)) {
                                            s = "";
                                        }
                                        s2STokenListener.onTokenResult(s, null);
                                    }
                                }
                            }
                        });
                    } catch (Throwable throwable) {
                        // This catch covers getBidToken throwing synchronously; the empty-token
                        // result keeps the same shape as the other failure paths.
                        if (s2STokenListener != null) {
                            s2STokenListener.onTokenResult("", null);
                        }
                        return;
                    }

                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    if (s2STokenListener != null) {
                        s2STokenListener.onTokenResult("", null);
                    }
                }
            });
        } catch (Throwable e) {
            // The outer catch covers setInitState or initSDK throwing, so the caller still gets
            // exactly one empty-token result on that path.
            if (s2STokenListener != null) {
                s2STokenListener.onTokenResult("", null);
            }
        }
    }

    @Override
    public void showAd() {
        // Without a show listener nothing is attempted, since no result could be reported.
        if (mShowListener != null) {
            TPError tpError = new TPError("Didn't find valid adv.Show Failed");
            if (interstitialAd != null) {
                // Every show outcome arrives through adShowListener rather than as a return value.
                interstitialAd.show(adShowListener);
            } else {
                if (mShowListener != null) {
                    tpError.setErrorMessage("showFailed: rewardedAd == null");
                    mShowListener.onAdVideoError(tpError);
                }
            }
        }
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localParams, Map<String, String> serverParams) {
        // With no load listener the method returns before touching any state or starting init.
        if (mLoadAdapterListener == null) {
            return;
        }

        if (serverParams != null && serverParams.size() > 0) {
            mPlacementId = serverParams.get("placementId");
            String serverBidding = serverParams.get("Bidding-Payload");
            if (!TextUtils.isEmpty(serverBidding)) {
                serverBiddingAdm = serverBidding;
            }
            if (serverParams.containsKey("name")) {
                mName = serverParams.get("name");
            }
        }

        // Init may finish later; only on success does the two-stage create-then-load begin, and
        // init errors become a TPError built from the manager's code and message.
        MolocoInitManager.getInstance().initSDK(context, localParams, serverParams, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                requestInterstitial();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                if (mLoadAdapterListener != null) {
                    TPError tpError = TPErrorFactory.createTPError("Third-party network SDK failed to init", errorCode, errorMsg);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }
        });
    }

    private void requestInterstitial() {
        // Moloco delivers the creation result through a Kotlin Function2, which must return Unit,
        // so every branch returns Unit.INSTANCE.
        Function2<InterstitialAd, MolocoAdError.AdCreateError, Unit> onInterstitialAdCreated = (
                (adInstance, error) -> {
                    if (adInstance == null) {
                        Log.i(TAG, "loadFailed: ");
                        if (mLoadAdapterListener != null) {
                            TPError tpError = new TPError("Third-party network failed to provide an ad.");
                            // The numeric creation error code becomes a string; for example, code
                            // 3 becomes "3".
                            tpError.setErrorCode(error.getErrorCode() + "");
                            tpError.setErrorMessage(error.getDescription());
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                        return Unit.INSTANCE;
                    } else {
                        interstitialAd = adInstance;
                        // Loading runs only after the instance has been stored, so the field is
                        // already set while the load callbacks are pending.
                        interstitialAd.load(serverBiddingAdm, new AdLoad.Listener() {
                            @Override
                            public void onAdLoadFailed(@NotNull MolocoAdError adLoadError) {
                                // Starts from a generic load error, and code and description are
                                // appended only when the SDK supplies an errorType.
                                TPError tpError = ErrorHelper.createError(TAG, "onAdLoadFailed: ", "Third-party network failed to provide an ad.");
                                MolocoAdError.ErrorType errorType = adLoadError.getErrorType();
                                if (errorType != null) {
                                    int errorCode = errorType.getErrorCode();
                                    String description = errorType.getDescription();
                                    ErrorLogHelper.logErrorDetail(errorCode, ", message :", description, TAG,
                                            ErrorDetailHelper.appendErrorDetail(tpError, description, errorCode, "", "code :"));
                                }
                                if (mLoadAdapterListener != null) {
                                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                                }
                            }

                            @Override
                            public void onAdLoadSuccess(@NotNull MolocoAd molocoAd) {
                                Log.i(TAG, "onAdLoadSuccess: ");
                                if (mLoadAdapterListener != null) {
                                    // The created instance is registered as the network object
                                    // before loaded is signalled, so it is set when the listener
                                    // runs.
                                    setNetworkObjectAd(adInstance);
                                    mLoadAdapterListener.loadAdapterLoaded(null);
                                }
                            }
                        });
                    }
                    return Unit.INSTANCE;
                }
        );
        // Creation is asynchronous; the callback above does the loading.
        Moloco.createInterstitial(new MediationInfo("TRADPLUS"), mPlacementId, null, onInterstitialAdCreated);
    }

    /**
     * One listener is shared by every showAd call: clicks map to onAdClicked, hidden to
     * onAdClosed, show failure to onAdVideoError, and show success to onAdShown.
     */
    private final InterstitialAdShowListener adShowListener = new InterstitialAdShowListener() {
        @Override
        public void onAdClicked(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdClicked: ");
            if (mShowListener != null) {
                mShowListener.onAdClicked();
            }
        }

        @Override
        public void onAdHidden(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdHidden: ");
            if (mShowListener != null) {
                mShowListener.onAdClosed();
            }
        }

        @Override
        public void onAdShowFailed(@NotNull MolocoAdError adShowError) {
            TPError tpError = ErrorHelper.createError(TAG, "onAdShowFailed: ", "Didn't find valid adv.Show Failed");
            MolocoAdError.ErrorType errorType = adShowError.getErrorType();
            if (errorType != null) {
                int errorCode = errorType.getErrorCode();
                String description = errorType.getDescription();
                ErrorLogHelper.logErrorDetail(errorCode, ", message :", description, TAG,
                        ErrorDetailHelper.appendErrorDetail(tpError, description, errorCode, "", "code :"));
            }
            if (mShowListener != null) {
                mShowListener.onAdVideoError(tpError);
            }
        }

        @Override
        public void onAdShowSuccess(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdShowSuccess: ");
            if (mShowListener != null) {
                mShowListener.onAdShown();
            }
        }
    };

}
