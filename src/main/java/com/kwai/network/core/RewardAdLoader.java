/*
 * Loads one rewarded ad per instance. The first loadAd builds a track id, reports the start to the
 * listener and the event logger, and hands the request to the shared AdLoaderHelper with a success
 * lambda and a FailureHandler. On success the lambda logs the result, wraps the ad info in an
 * AdContext2 and a RewardAd, passes the ad to the listener, stores it as currentAd, tries to
 * preload its video and starts tracking its template. On failure, FailureHandler logs the
 * LoadError and forwards it. trackId, read by both callbacks, links these steps.
 */
package com.kwai.network.core;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNPackInfo;
import com.kwai.network.sdk.api.SdkConfig;

import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerHolder;
import unnamed.AdLoader3;
import unnamed.BannerViewFactory;
import unnamed.CharsetConstants;
import unnamed.FunctionBase;
import unnamed.LoadError;
import unnamed.RewardRequest;
import unnamed.SingleArgFunction;
import unnamed.Strings;
import unnamed.UnitResult;

public final class RewardAdLoader implements AdLoader3<RewardRequest> {

    /**
     * Started on each loaded ad's template at the end of the success callback.
     */
    @NotNull
    public final AdTracker tracker;

    /**
     * Set by the success callback; release uses its hash code as an ObjectCache key.
     */
    @Nullable public RewardAd currentAd;
    @NotNull
    public final AdListenerHolder listener;
    /**
     * Null until the first loadAd. Only loadAd assigns it, so once set it makes later loads fail.
     */
    @Nullable public String trackId;

    public RewardAdLoader(@NotNull AdListenerHolder listener) {
        // Throws NullPointerException for a null listener before anything is stored.
        listener.getClass();
        this.listener = listener;
        tracker = new AdTracker();
    }

    @Override
    public void release() {
        RewardAd rewardAd = currentAd;
        // Looks up the cached AdContext2 keyed by the ad's hash code, or by "0" when no ad has
        // loaded, and only logs its placement key.
        AdContext2 adContext = ObjectCache.takeObject(String.valueOf(rewardAd != null ? rewardAd.hashCode() : 0), AdContext2.class);
        Logger2.d("RewardLogger", "release rewardAd, trackId: " + (adContext != null ? adContext.placementKey : null));
    }

    @Override
    public void loadAd(@NotNull RewardRequest request) {
        try {
            request.getClass();
            String placementKey = request.placementKey;
            // Only the first call proceeds; when trackId is already set, the else branch reports
            // REQUEST_TIMES_ERROR to the listener.
            if (trackId == null || trackId.length() == 0) {
                StringBuilder b = new StringBuilder();
                SdkConfig config = SdkContext.config;
                String appId = "";
                // With no config, or a config whose appId is null, appId stays empty.
                if (config != null && (appId = config.appId) == null) {
                    appId = "";
                }

                if (placementKey == null) {
                    placementKey = "";
                }
                // Builds appId#placementKey#uuid#generatedId; for appId "a" and placementKey "p",
                // the text starts "a#p#" before the random parts.
                StringBuilder sb = b.append(appId).append("#").append(placementKey).append("#");
                UUID uuid = UUID.randomUUID();
                sb = sb.append(uuid != null ? (Object) uuid : "").append("#");
                sb.append(IdGenerator.generate());

                String contextId;
                try {
                    byte[] content = sb.toString().getBytes(CharsetConstants.DEFAULT_CHARSET);
                    content.getClass();
                    // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, so the id is one line of
                    // URL-safe text. If encoding fails, the elapsed realtime in milliseconds
                    // becomes the id.
                    contextId = Base64.encodeToString(content, 11);
                    contextId.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                    String timeStamp = String.valueOf(SystemClock.elapsedRealtime());
                    contextId = timeStamp;
                }
                // trackId is stored before onAdLoadStart and helper.start, so every later step and
                // both callbacks read the same id.
                trackId = contextId;
                listener.callback.onAdLoadStart(contextId);
                AdLoaderHelper helper = AdLoaderHelper.instance;
                helper.start(trackId, request);
                Logger2.d("RewardLogger", "reward start loadAd, trackId: " + trackId);
                String trackId = this.trackId;
                JSONObject logParams = new JSONObject();
                if (trackId != null) {
                    logParams.put("track_id", trackId);
                }
                Object object;
                config = SdkContext.config;
                if (config != null) {
                    object = Boolean.valueOf(config.enableCoppaMode);
                } else {
                    object = null;
                }
                // JSONObject.put with a null value removes the key, so without a config
                // enable_coppa is left out.
                logParams.put("enable_coppa", object);
                Map<String, JSONObject> params = ParamHolder.getParams();
                params.getClass();
                logParams.put("request_params", JsonUtils.toJson(params));
                ((EventLogger) AnalyticsHolder.reporter).log("alliance_request_start", logParams);
                // Runs on load success; any JSONException from building log payloads is rethrown
                // unchecked through sneakyThrow.
                InfoCallback<KNAdInfo> successCallback = (InfoCallback<KNAdInfo>) info -> {
                    try {
                        KNPackInfo knPackInfo = info.knPackInfo;
                        String riaid = null;
                        if (knPackInfo != null) {
                            riaid = knPackInfo.riaidBase64Str;
                        }
                        boolean isRiaidValid = false;
                        if (riaid != null && riaid.length() != 0) {
                            isRiaidValid = true;
                        }
                        // After this inversion, isRiaidValid is true when the riaid string is
                        // missing or empty. That sets has_riaid to 0, picks the empty message and
                        // adds the alliance_riaid_empty warning.
                        isRiaidValid = !isRiaidValid;
                        String msg = isRiaidValid ? "riaid is not valid，empty" : "load success";
                        int hasRiaid = !isRiaidValid ? 1 : 0;
                        long creativeId = info.creativeId;
                        String requestTrackId = this.trackId;
                        JSONObject finishParams = new JSONObject();
                        finishParams.put("success", 1);
                        finishParams.put("has_riaid", hasRiaid);
                        HostProvider hostProvider = ServiceManager.get(HostProvider.class);
                        finishParams.put("original_host", hostProvider != null ? hostProvider.getOriginalHost() : null);
                        finishParams.put("msg", msg);
                        if (requestTrackId != null) {
                            finishParams.put("track_id", requestTrackId);
                        }
                        finishParams.put("creative_id", creativeId);
                        EventLogger eventLogger = (EventLogger) AnalyticsHolder.reporter;
                        eventLogger.log("alliance_request_finish", finishParams);
                        if (isRiaidValid) {
                            eventLogger.logWarning("alliance_riaid_empty", finishParams);
                        }
                        Logger2.d("RewardLogger", "reward request success, trackId: " + this.trackId);
                        // The ad is handed to the listener under the RewardAd's placement key
                        // before currentAd is updated.
                        AdContext2 context = new AdContext2(info, this.listener, request);
                        RewardAd rewardAd = new RewardAd(context);
                        this.listener.callback.onAdLoadSuccess(rewardAd.ad.placementKey, rewardAd);
                        this.currentAd = rewardAd;

                        String preloadTrackId = this.trackId;
                        long preloadCreativeId = info.creativeId;
                        String preloadUrl = null;
                        KNPackInfo knPackInfo2 = info.knPackInfo;
                        KNPackInfo.VideoInfo videoInfo;
                        KNPackInfo.VideoInfo.CDN cdn;
                        // The preload URL comes from knPackInfo.videoInfo.cdn.url; any null link
                        // in that chain leaves it null and takes the empty-URL branch.
                        if (knPackInfo2 != null && (videoInfo = knPackInfo2.videoInfo) != null && (cdn = videoInfo.cdn) != null) {
                            preloadUrl = cdn.url;
                        }
                        if (preloadUrl != null && preloadUrl.length() != 0) {
                            try {
                                Logger2.d("RewardLogger", "tryPreloadVideo url = " + preloadUrl + ", trackId: " + preloadTrackId);
                                VideoPreloader preloader = (VideoPreloader) ServiceManager.get(VideoPreloader.class);
                                if (preloader != null) {
                                    // A missing VideoPreloader skips the preload but still logs
                                    // success 1.
                                    preloader.preload(ServiceManager.getContext(), preloadUrl, 0L);
                                }
                                JSONObject statusParams = new JSONObject();
                                statusParams.put("track_id", preloadTrackId);
                                statusParams.put("creative_id", preloadCreativeId);
                                statusParams.put("url", preloadUrl);
                                statusParams.put("success", 1);
                                ((EventLogger) AnalyticsHolder.reporter).log("alliance_preload_video_status", statusParams);
                            } catch (Exception e) {
                                Logger2.e("RewardLogger", Strings.concat("tryPreloadVideo url = ", preloadUrl) + ", trackId: " + preloadTrackId, e);
                                String error = BannerViewFactory.appendMessage(e, Builders.create("error: "));
                                JSONObject statusParams = new JSONObject();
                                statusParams.put("track_id", preloadTrackId);
                                statusParams.put("creative_id", preloadCreativeId);
                                statusParams.put("url", preloadUrl);
                                // success is 0 only when the built error text is non-empty.
                                if (!TextUtils.isEmpty(error)) {
                                    statusParams.put("success", 0);
                                    statusParams.put("msg", error);
                                } else {
                                    statusParams.put("success", 1);
                                }
                                ((EventLogger) AnalyticsHolder.reporter).log("alliance_preload_video_status", statusParams);
                            }
                        } else {
                            Logger2.d("RewardLogger", "video preload url is null or empty, trackId: " + preloadTrackId);
                            JSONObject statusParams = new JSONObject();
                            statusParams.put("track_id", preloadTrackId);
                            statusParams.put("creative_id", preloadCreativeId);
                            statusParams.put("url", preloadUrl);
                            statusParams.put("success", 0);
                            statusParams.put("msg", "url is Empty");
                            ((EventLogger) AnalyticsHolder.reporter).log("alliance_preload_video_status", statusParams);
                        }
                        AdTemplate adTemplate = context.getRiaidInfo();
                        // The static flag is set for every loaded ad, even when there is no
                        // template to track.
                        AdTracker.enabled = true;
                        if (adTemplate != null) {
                            this.tracker.track(adTemplate);
                        }
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                };

                // The same FailureHandler instance is given to both helper.request and
                // helper.load.
                FailureHandler failureHandler = new FailureHandler();
                AdGetter mAdGetter = helper.prepare(request);
                helper.load(helper.request(mAdGetter, request, true, failureHandler), successCallback, failureHandler);
            } else {
                String currentTrackId = this.trackId;
                LoadError error = LoadError.REQUEST_TIMES_ERROR;
                Logger2.w("RewardLogger", error.message + ", trackId: " + currentTrackId);
                // Reports the failure against the id of the earlier load.
                this.listener.callback.onAdLoadFailed(trackId, error);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves unwrapped; the declared
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Takes a LoadError as its single argument and logs a finish event with success 0, has_riaid 0
     * and creative_id 0. It then reports onAdLoadFailed with the current trackId.
     */
    final class FailureHandler extends FunctionBase implements SingleArgFunction {
        FailureHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            try {
                LoadError error = (LoadError) o;
                error.getClass();
                String trackId = RewardAdLoader.this.trackId;
                Logger2.d("RewardLogger", Builders.create("reward request failed code = ").append(error.code).append(" msg = ").append(error.message).toString() + ", trackId: " + trackId);
                String failedTrackId = RewardAdLoader.this.trackId;
                String message = error.message;
                JSONObject finishParams = new JSONObject();
                finishParams.put("success", 0);
                finishParams.put("has_riaid", 0);
                HostProvider hostProvider = ServiceManager.get(HostProvider.class);
                finishParams.put("original_host", hostProvider != null ? hostProvider.getOriginalHost() : null);
                // msg is left out when the error has no message.
                if (message != null) {
                    finishParams.put("msg", message);
                }
                if (failedTrackId != null) {
                    finishParams.put("track_id", failedTrackId);
                }
                finishParams.put("creative_id", 0L);
                ((EventLogger) AnalyticsHolder.reporter).log("alliance_request_finish", finishParams);
                RewardAdLoader.this.listener.callback.onAdLoadFailed(RewardAdLoader.this.trackId, error);
                return UnitResult.INSTANCE;
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
    }
}
