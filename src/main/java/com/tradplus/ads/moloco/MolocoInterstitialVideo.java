/*
 * Adapts a Moloco rewarded interstitial to the TradPlus reward adapter contract, using the same
 * init, create and load flow as the plain interstitial adapter. After SDK init, requestRewardVideo
 * asks Moloco to create the ad. The result comes back through the nested RewardedAdCallback, which
 * routes via the static onRewardedAdCreated into handleRewardedAdCreated, and that method stores
 * the ad and loads it with the bid payload. While the ad shows, onUserRewarded sets
 * hasGrantedReward, and onAdHidden reads that flag together with the server-driven
 * alwaysRewardUser to decide whether onReward fires before video end and close. getBiddingToken
 * starts the SDK separately and returns a token, or an empty string on any failure.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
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

public class MolocoInterstitialVideo extends TPRewardAdapter {

    /**
     * Read from "placementId" and passed to createRewardedInterstitial; it is left unchanged when
     * the server map is null or empty.
     */
    private String mPlacementId;
    /**
     * Updated only by a non-empty "Bidding-Payload", so an absent payload keeps the previous
     * value, which may still be null, and that value is passed to load.
     */
    private String serverBiddingAdm;
    /**
     * When true, onAdHidden grants the reward even if the SDK never called onUserRewarded.
     */
    private boolean alwaysRewardUser;
    private String mName;
    private static final String TAG = "MolocoRewardVideo";

    /**
     * Set in handleRewardedAdCreated before loading and cleared by clean; isReady also requires
     * the SDK's loaded flag.
     */
    private RewardedInterstitialAd rewardedAd;

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isLoaded();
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
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return mName;
    }

    @Override
    public void getBiddingToken(final Context context, Map<String, String> serverParams, Map<String, Object> localParams, final TPBaseAdapter.OnS2STokenListener s2STokenListener) {
        try {
            // The init state is set to "2" on the shared manager before starting init.
            MolocoInitManager.getInstance().setInitState("2");
            MolocoInitManager.getInstance().initSDK(context, localParams, serverParams, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    try {
                        Moloco.getBidToken(new MediationInfo("TRADPLUS"), context, new MolocoBidTokenListener() {
                            @Override
                            public void onBidTokenResult(@NotNull String s, @Nullable MolocoAdError.ErrorType errorType) {
                                // A token error is logged with its code and description, and the
                                // caller gets an empty token.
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
                                        // Null or empty tokens are passed on as "", so the
                                        // listener always gets a non-null string.
                                        if (TextUtils.isEmpty(s)) {
                                            s = "";
                                        }
                                        s2STokenListener.onTokenResult(s, null);
                                    }
                                }
                            }
                        });
                    } catch (Throwable throwable) {
                        // A synchronous throw from getBidToken still yields one empty-token
                        // result.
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
            // Covers exceptions from setInitState or initSDK themselves.
            if (s2STokenListener != null) {
                s2STokenListener.onTokenResult("", null);
            }
        }
    }

    @Override
    public void showAd() {
        // Does nothing without a show listener; the prepared error is used only when no ad
        // instance exists.
        if (mShowListener != null) {
            TPError tpError = new TPError("Didn't find valid adv.Show Failed");
            if (rewardedAd != null) {
                rewardedAd.show(adShowListener);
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
        if (mLoadAdapterListener == null) {
            return;
        }

        if (serverParams != null && serverParams.size() > 0) {
            mPlacementId = serverParams.get("placementId");
            String serverBidding = serverParams.get("Bidding-Payload");
            if (!TextUtils.isEmpty(serverBidding)) {
                serverBiddingAdm = serverBidding;
            }
            if (!TextUtils.isEmpty(serverParams.get("always_reward"))) {
                // Only a value that parses to exactly 1 enables it: "1" gives true, while "0" or
                // "2" give false. A non-numeric value throws NumberFormatException out of
                // loadCustomAd before init starts, and an absent or empty value keeps the previous
                // setting.
                alwaysRewardUser = Integer.parseInt(serverParams.get("always_reward")) == 1;
            }
            if (serverParams.containsKey("name")) {
                mName = serverParams.get("name");
            }
        }

        // Creation starts only after init succeeds; init failures are wrapped with the manager's
        // code and message.
        MolocoInitManager.getInstance().initSDK(context, localParams, serverParams, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                requestRewardVideo();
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

    private void requestRewardVideo() {
        // The callback keeps an explicit reference to this adapter so that the static bridge can
        // reach its instance handler.
        RewardedAdCallback onRewardedAdCreated = new RewardedAdCallback(this);
        Moloco.createRewardedInterstitial(new MediationInfo("TRADPLUS"), mPlacementId, null, onRewardedAdCreated);
    }

    /**
     * Set true by onUserRewarded and read by onAdHidden when deciding whether to call onReward.
     */
    private boolean hasGrantedReward = false;

    private final RewardedInterstitialAdShowListener adShowListener = new RewardedInterstitialAdShowListener() {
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
                // Show success reports both shown and video start, because the empty
                // onRewardedVideoStarted callback reports nothing.
                mShowListener.onAdShown();
                mShowListener.onAdVideoStart();
            }
        }

        @Override
        public void onAdHidden(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdHidden: ");
            if (mShowListener != null) {
                // For example, a user who closes the ad before Moloco calls onUserRewarded still
                // gets onReward when always_reward is "1"; otherwise only video end and close are
                // reported.
                if (hasGrantedReward || alwaysRewardUser) {
                    mShowListener.onReward();
                }
                // Video end is reported on close, because onRewardedVideoCompleted is empty.
                mShowListener.onAdVideoEnd();
                mShowListener.onAdClosed();
            }
        }

        @Override
        public void onAdClicked(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdClicked: ");
            if (mShowListener != null) {
                mShowListener.onAdClicked();
            }
        }

        @Override
        public void onRewardedVideoStarted(@NotNull MolocoAd molocoAd) {
        }

        @Override
        public void onRewardedVideoCompleted(@NotNull MolocoAd molocoAd) {
        }

        @Override
        public void onUserRewarded(@NotNull MolocoAd molocoAd) {
            hasGrantedReward = true;
            Log.i(TAG, "onUserRewarded: ");
        }
    };

    /**
     * Implements the Kotlin Function2 callback as a static nested class, and invoke simply
     * forwards to the static bridge.
     */
    private static class RewardedAdCallback implements Function2<RewardedInterstitialAd, MolocoAdError.AdCreateError, Unit> {
        private final MolocoInterstitialVideo adapter;

        RewardedAdCallback(MolocoInterstitialVideo adapter) {
            this.adapter = adapter;
        }

        @Override
        public Unit invoke(RewardedInterstitialAd adInstance, MolocoAdError.AdCreateError adCreateError) {
            return onRewardedAdCreated(adapter, adInstance, adCreateError);
        }
    }

    /**
     * Bridges the callback to the adapter's private handler and returns its result, which is
     * Unit.INSTANCE on both branches.
     */
    public static Unit onRewardedAdCreated(MolocoInterstitialVideo adapter, RewardedInterstitialAd adInstance, MolocoAdError.AdCreateError adCreateError) {
        return adapter.handleRewardedAdCreated(adInstance, adCreateError);
    }

    private Unit handleRewardedAdCreated(RewardedInterstitialAd adInstance, MolocoAdError.AdCreateError adCreateError) {
        // A null instance means creation failed; the AdCreateError code becomes the TPError code
        // as a string, for example 3 becomes "3".
        if (adInstance == null) {
            Log.i(TAG, "loadFailed: ");
            if (mLoadAdapterListener != null) {
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                tpError.setErrorCode(adCreateError.getErrorCode() + "");
                tpError.setErrorMessage(adCreateError.getDescription());
                mLoadAdapterListener.loadAdapterLoadFailed(tpError);
            }
            return Unit.INSTANCE;
        } else {
            // Stored before loading, so isReady, showAd and clean can see the instance while the
            // load is still pending.
            rewardedAd = adInstance;
            AdLoad.Listener loadListener = new AdLoad.Listener() {
                @Override
                public void onAdLoadFailed(@NotNull MolocoAdError adLoadError) {
                    // A generic load error, with code and description appended only when the SDK
                    // supplies an errorType.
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
                        // The ad is registered as the network object before the loaded signal is
                        // sent.
                        setNetworkObjectAd(adInstance);
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }
                }
            };
            // The load starts only after the listener exists; its outcome arrives in
            // onAdLoadFailed or onAdLoadSuccess.
            rewardedAd.load(serverBiddingAdm, loadListener);
        }
        return Unit.INSTANCE;
    }
}
