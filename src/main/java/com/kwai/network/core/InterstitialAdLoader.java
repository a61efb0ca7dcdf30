/*
 * Loads one interstitial ad per loader instance. loadAd builds a Base64 track id, tells the
 * listener that loading started, reports a start event and hands the request to AdLoadPipeline
 * with a success action and a failure callback. On success, onAdLoaded wraps the ad in AdData and
 * InterstitialAdImpl, gives it to the listener, keeps it as currentAd, tries to preload its video
 * and starts tracking. Each stage reports an analytics event that carries the track id. A
 * non-empty trackId marks the loader as used, so any second loadAd fails at once.
 */
package com.kwai.network.core;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNPackInfo;
import com.kwai.network.sdk.api.SdkConfig;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorCode;
import unnamed.AdLoader3;
import unnamed.AdRequest;
import unnamed.AdRequestAction;
import unnamed.Encodings;
import kotlin.jvm.functions.Function1;
import unnamed.InterstitialAd2;
import kotlin.jvm.internal.Lambda;
import unnamed.ThrowableFormat;
import kotlin.Unit;
import unnamed.ValueHolder2;

public final class InterstitialAdLoader implements AdLoader3<AdRequest> {

    @NotNull
    public final ValueHolder2 holder;
    @NotNull
    public final RequestTracker tracker = new RequestTracker();
    @Nullable
    public String trackId;

    /**
     * Set by onAdLoaded; release uses its hash code as the cache key.
     */
    @Nullable
    public InterstitialAd2 currentAd;

    public InterstitialAdLoader(@NotNull ValueHolder2 holder) {
        // Rejects a null holder with NullPointerException.
        holder.getClass();
        this.holder = holder;
    }

    /**
     * Takes the loader as an explicit argument. Any JSONException raised while building the events
     * leaves through rethrow, unchecked.
     */
    public static final void onAdLoaded(InterstitialAdLoader loader, AdRequest request, KNAdInfo info) {
        try {
            loader.getClass();
            request.getClass();
            Logger2.info("KwaiInterstitialAdLoader", "loadAd finish" + info);
            KNPackInfo knPackInfo = info.knPackInfo;
            String riaidBase64Str = knPackInfo != null ? knPackInfo.riaidBase64Str : null;
            // A null or zero-length riaid string counts as empty. The ad is still delivered, but
            // the finish event gets has_riaid 0 and the empty-riaid message, and
            // alliance_riaid_empty is also reported.
            boolean riaidEmpty = riaidBase64Str == null || riaidBase64Str.length() == 0;
            String msg = riaidEmpty ? "riaid is not valid\uff0cempty" : "load success";
            String traceInfo = loader.trackId;
            Long creativeIdValue = info.creativeId;

            // report request finish
            JSONObject json = new JSONObject();
            json.put("track_id", traceInfo);
            json.put("success", 1);
            json.put("has_riaid", riaidEmpty ? 0 : 1);
            json.put("msg", msg);
            json.put("creative_id", creativeIdValue);
            Network2 service = ServiceManager.get(Network2.class);
            // original_host is null in the event when no Network2 service is registered.
            json.put("original_host", service != null ? service.getHost() : null);
            AnalyticsReporter analytics = (AnalyticsReporter) AnalyticsHolder.requestAnalytics;
            analytics.track("alliance_request_finish", json);
            if (riaidEmpty) {
                // Sends the same JSON object as the finish event.
                analytics.report("alliance_riaid_empty", json);
            }
            Logger2.debug("InterstitialLogger", "interstitial request success, trackId: " + loader.trackId);

            AdData adData = new AdData(info, loader.holder, request);
            InterstitialAdImpl ad = new InterstitialAdImpl(adData);
            loader.holder.listener.onAdLoadSuccess(ad.adData.trackId, ad);
            // currentAd is assigned only after the listener returns, so a release call made inside
            // onAdLoadSuccess still sees the previous value.
            loader.currentAd = ad;

            // preload video
            String trackId = loader.trackId;
            long creativeId = info.creativeId;
            KNPackInfo packInfo = info.knPackInfo;
            KNPackInfo.VideoInfo videoInfo;
            KNPackInfo.VideoInfo.CDN cdn;
            String url;
            // Walks packInfo, videoInfo and cdn in turn and gives a null url at the first missing
            // level.
            if (packInfo != null && (videoInfo = packInfo.videoInfo) != null && (cdn = videoInfo.cdn) != null) {
                url = cdn.url;
            } else {
                url = null;
            }
            // Every outcome reports alliance_preload_video_status. A finished preload call reports
            // success 1, a thrown exception reports success 0 with its text, and a missing URL
            // reports success 0 with "url is Empty".
            if (url != null && url.length() != 0) {
                try {
                    Logger2.debug("InterstitialLogger", "tryPreloadVideo url = " + url + ", trackId: " + trackId);
                    VideoPreloader preloader = ServiceManager.get(VideoPreloader.class);
                    // The preload call is skipped when no VideoPreloader is registered.
                    if (preloader != null) {
                        preloader.preload(ServiceManager.getContext(), url, 0L);
                    }
                    JSONObject status = new JSONObject();
                    status.put("track_id", trackId);
                    status.put("creative_id", Long.valueOf(creativeId));
                    status.put("url", url);
                    String errorMsg = null;
                    if (TextUtils.isEmpty(errorMsg)) {
                        status.put("success", 1);
                    } else {
                        status.put("success", 0);
                        status.put("msg", errorMsg);
                    }
                    analytics.track("alliance_preload_video_status", status);
                } catch (Exception e) {
                    Logger2.error("InterstitialLogger", "tryPreloadVideo Fail, trackId: " + trackId, e);
                    String errorMsg = ThrowableFormat.appendMessage(e, new StringBuilder("e: "));
                    JSONObject status = new JSONObject();
                    status.put("track_id", trackId);
                    status.put("creative_id", Long.valueOf(creativeId));
                    status.put("url", url);
                    if (TextUtils.isEmpty(errorMsg)) {
                        status.put("success", 1);
                    } else {
                        status.put("success", 0);
                        status.put("msg", errorMsg);
                    }
                    ((AnalyticsReporter) AnalyticsHolder.requestAnalytics).track("alliance_preload_video_status", status);
                }
            } else {
                Logger2.warn("InterstitialLogger", "video preload url is null or empty, trackId: " + trackId);
                JSONObject status = new JSONObject();
                status.put("track_id", trackId);
                status.put("creative_id", Long.valueOf(creativeId));
                status.put("url", url);
                String errorMsg = "url is Empty";
                if (TextUtils.isEmpty(errorMsg)) {
                    status.put("success", 1);
                } else {
                    status.put("success", 0);
                    status.put("msg", errorMsg);
                }
                ((AnalyticsReporter) AnalyticsHolder.requestAnalytics).track("alliance_preload_video_status", status);
            }

            TrackedAd trackedAd = adData.getTrackedAd();
            // The static flag is switched on for every loaded ad, even when adData has no
            // TrackedAd.
            RequestTracker.enabled = true;
            if (trackedAd != null) {
                loader.tracker.track(trackedAd);
            }
        } catch (JSONException e) {
            // Rethrows the checked JSONException unchanged, without a throws clause on onAdLoaded.
            throw rethrow(e);
        }
    }

    @Override
    public void release() {
        // The key is the ad's hash code as a string, or "0" when no ad has loaded. The object
        // returned by takeObject is discarded.
        InterstitialAd2 interstitialAd2 = this.currentAd;
        int adAdInternalTag;
        if (interstitialAd2 != null) {
            adAdInternalTag = interstitialAd2.hashCode();
        } else {
            adAdInternalTag = 0;
        }
        ObjectCache.takeObject(String.valueOf(adAdInternalTag), AdData.class);
    }

    @Override
    public void loadAd(@NotNull AdRequest request) {
        request.getClass();

        // 如果重复调用loadAd，则回调失败不走调度逻辑
        String trackId2 = this.trackId;
        // Empty is treated like null, so only a non-empty id blocks the call. The failure is
        // reported with the existing id.
        if (!(trackId2 == null || trackId2.length() == 0)) {
            String traceInfo = this.trackId;
            Logger2.warn(
                    "InterstitialLogger",
                    ("loadAd error:" + AdErrorCode.REQUEST_TIMES_ERROR.message) + ", trackId: " + traceInfo
            );
            this.holder.listener.onAdLoadFailed(this.trackId, AdErrorCode.REQUEST_TIMES_ERROR);
            return;
        }

        // 生成 traceInfo
        String slotId = request.slotId;
        // The source string is appId#slotId#uuid#sessionId, with a missing appId or slotId written
        // as empty. For example, app "a" and slot "s" give "a#s#" followed by the random UUID,
        // "#", and the session id.
        StringBuilder sb = new StringBuilder();
        SdkConfig sdkConfig = SdkContext.config;
        sb.append(sdkConfig != null && sdkConfig.appId != null ? sdkConfig.appId : "");
        sb.append("#");
        sb.append(slotId != null ? slotId : "");
        sb.append("#");
        UUID uuid = UUID.randomUUID();
        sb.append(uuid != null ? uuid : "");
        sb.append("#");
        sb.append(SessionIdProvider.getSessionId());
        String traceId;
        try {
            String data = sb.toString();
            Charset charset = Encodings.charset;
            data.getClass();
            byte[] bytes = data.getBytes(charset);
            bytes.getClass();
            // The Base64 text of the encoded bytes becomes the track id. If any step throws, the
            // elapsed-realtime milliseconds are used instead, so the id is never empty.
            traceId = Base64.encodeToString(bytes, 11);
            traceId.getClass();
        } catch (Exception e) {
            e.printStackTrace();
            traceId = String.valueOf(SystemClock.elapsedRealtime());
        }
        // Assigned before any callback, so the listener, the pipeline registration and all events
        // see the same id.
        this.trackId = traceId;

        // 回调
        this.holder.listener.onAdLoadStart(this.trackId);

        // 请求
        AdLoadPipeline instance = AdLoadPipeline.INSTANCE;
        // Registers the request under the track id before it is built and sent.
        instance.registerRequest(this.trackId, request);
        Logger2.debug("InterstitialLogger", "interstitial start loadAd, trackId: " + this.trackId);
        {
            String trackId = this.trackId;

            // request start
            JSONObject json = new JSONObject();
            try {
                json.put("track_id", trackId);
                // coppa mode
                SdkConfig config = SdkContext.config;
                // enable_coppa is null when SdkContext has no config.
                json.put("enable_coppa", config != null ? Boolean.valueOf(config.enableCoppaMode) : null);
                // request params
                Map<String, JSONObject> params = RequestParamsProvider.getParams();
                params.getClass();
                // Throws NullPointerException if the provider returns a null map.
                json.put("request_params", JsonHelper.mapToJson(params));
            } catch (JSONException e) {
                throw rethrow(e);
            }
            ((AnalyticsReporter) AnalyticsHolder.requestAnalytics).track("alliance_request_start", json);
        }

        // Success action handed to the pipeline; the failure path is FailedCallback below.
        AdRequestAction adRequestAction = new AdRequestAction(this, request);

        // Kotlin Function1 used as the pipeline's failure callback. It logs the AdErrorCode and
        // reports a finish event with success 0, has_riaid 0 and creative_id 0. It then passes the
        // code to the listener's onAdLoadFailed.
        final class FailedCallback extends Lambda implements Function1 {
            public FailedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                AdErrorCode code = (AdErrorCode) obj;
                // A null error code throws NullPointerException before anything is reported.
                code.getClass();

                String traceInfo = InterstitialAdLoader.this.trackId;
                Logger2.debug(
                        "InterstitialLogger",
                        ("reward request failed code = " + code.code + " msg = " + code.message) + ", trackId: " + traceInfo
                );
                {
                    String p1 = InterstitialAdLoader.this.trackId;
                    long creativeId = 0L;
                    String msg = code.message;
                    // report request finish
                    JSONObject json = new JSONObject();
                    try {
                        json.put("track_id", p1);
                        json.put("success", 0);
                        boolean hasRiaid = false;
                        json.put("has_riaid", hasRiaid ? 1 : 0);
                        json.put("msg", msg);
                        json.put("creative_id", Long.valueOf(creativeId));

                        Network2 service = ServiceManager.get(Network2.class);
                        String host = service != null ? service.getHost() : null;
                        json.put("original_host", host);
                    } catch (JSONException e) {
                        throw rethrow(e);
                    }
                    ((AnalyticsReporter) AnalyticsHolder.requestAnalytics).track("alliance_request_finish", json);
                }

                InterstitialAdLoader.this.holder.listener.onAdLoadFailed(
                        InterstitialAdLoader.this.trackId, code);
                // Returns Unit, as a Kotlin Function1 standing for a void lambda must.
                return Unit.INSTANCE;
            }
        }
        FailedCallback requestFailedCallback = new FailedCallback();

        AdLoadPipeline instance2 = instance;
        // buildRequest, requestAd and loadAd run in this order. The same failure callback goes to
        // both requestAd and loadAd, so either step can report failure through it.
        AdRequest request2 = instance2.buildRequest(request);
        AdTemplate3 tpl = instance2.requestAd(request2, request, false, requestFailedCallback);
        instance2.loadAd(tpl, adRequestAction, requestFailedCallback);
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is to a type variable, and T is inferred as RuntimeException at each
        // call, so a checked exception passes without a throws clause. The method never returns;
        // its RuntimeException return type lets callers write throw rethrow(e) so the branch ends
        // there.
        throw (T) thrown;
    }
}
