/*
 * Turns ad action events into track reports, analytics events and listener callbacks. onAction
 * reads the action type from the event's params and builds a report map that starts with the
 * current play time from the supplier and then copies all event params. For a positive type it
 * reports through the first matching track info of the ad, and falls back to an analytics failure
 * event when nothing reports. After that, specific types fire callbacks: 400 calls the reward
 * listener and sends an earned event, 23 signals play completion, and 1 marks the host shown and
 * signals the show.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.AdTrackInfo;
import com.kwai.network.framework.adCommon.model.KNAdInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.AdEventListener;
import unnamed.RewardListener;
import unnamed.ValueSupplier;

public final class AdEventHandler implements AdActionObserver {
    @Nullable
    public final AdShowModel host;
    @Nullable
    public final KNAdInfo adInfo;
    @Nullable
    public final String trackId;
    @Nullable
    public final RewardListener rewardListener;
    @NotNull
    public final ValueSupplier<Long> playTime;

    public AdEventHandler(@Nullable AdShowModel host, @Nullable KNAdInfo adInfo, @Nullable String trackId, @Nullable RewardListener rewardListener, @NotNull ValueSupplier<Long> playTime) {
        this.host = host;
        this.adInfo = adInfo;
        this.trackId = trackId;
        this.rewardListener = rewardListener;
        this.playTime = playTime;
    }

    @Override
    public void onAction(@NotNull AdActionEvent event) {
        try {
            Map<String, String> map = event.params;
            // A missing params map passes null to the parser; a result of 0 or less skips the
            // track report, and no callback below matches it.
            final int actionType = NumberParser.parseIntOrZero(map != null ? map.get("ACTION_TYPE") : null);

            final Map<String, String> linkedHashMap = new LinkedHashMap<>();
            // Play time goes in first, so a PLAY_TIME entry in the event params, copied next,
            // replaces it; the LinkedHashMap keeps this insertion order for the reporter.
            linkedHashMap.put("PLAY_TIME", String.valueOf(this.playTime.invoke().longValue()));

            Map<String, String> map2 = event.params;
            if (map2 != null) {
                linkedHashMap.putAll(map2);
            }
            String reportTrackId = this.trackId;
            // Without ad info, both the creative id and the track list are null, so a positive
            // type always ends in the failure branch.
            Long reportCreativeId = this.adInfo != null ? this.adInfo.creativeId : null;
            List<AdTrackInfo> trackInfos = this.adInfo != null ? this.adInfo.adTrackInfo : null;
            if (actionType > 0) {
                // report through the first track info registered for this action type
                boolean reported = false;
                if (trackInfos != null) {
                    for (AdTrackInfo info : trackInfos) {
                        if (actionType == info.actionType) {
                            // Only the first track info with a matching type is used, and its
                            // boolean result decides whether the failure event below is sent.
                            reported = TrackUrlReporter.INSTANCE.report(reportTrackId, reportCreativeId, actionType, info, linkedHashMap);
                            break;
                        }
                    }
                }
                // Reached when the list is null, no entry matches, or the report returned false;
                // track_id and creative_id are added only when known.
                if (!reported) {
                    Logger.error("RewardLogger", StrUtil.concat("reportEvent no url actionType = ", actionType) + ", trackId: " + reportTrackId);
                    JSONObject object = new JSONObject();
                    object.put("msg", String.valueOf(actionType));
                    if (reportTrackId != null) {
                        object.put("track_id", reportTrackId);
                    }
                    if (reportCreativeId != null) {
                        object.put("creative_id", reportCreativeId.longValue());
                    }
                    ((EventReporter) AnalyticsHolder.reporter).report("alliance_ad_log_failed", object);
                }
            }

            // This runs after the track report above, so an exception from that report skips the
            // reward callback and the earned event.
            if (actionType == 400) {
                RewardListener rewardListener = this.rewardListener;
                if (rewardListener != null) {
                    rewardListener.onRewardEarned();
                }

                String trackId = this.trackId;
                KNAdInfo adInfo = this.adInfo;
                Long creativeId = adInfo != null ? adInfo.creativeId : null;

                JSONObject jsonObject = new JSONObject();
                if (trackId != null) {
                    jsonObject.put("track_id", trackId);
                }
                if (creativeId != null) {
                    jsonObject.put("creative_id", creativeId.longValue());
                }
                ((EventReporter) AnalyticsHolder.reporter).report("alliance_ad_earned", jsonObject);
            }

            if (actionType == 23) {
                AdEventListener adEventListener = this.rewardListener;
                if (adEventListener != null) {
                    adEventListener.onAdPlayComplete();
                }
            }

            if (actionType == 1) {
                if (this.host != null) {
                    this.host.markShown();
                }

                AdEventListener adEventListener3 = this.rewardListener;
                if (adEventListener3 != null) {
                    adEventListener3.onAdShow();
                }
            }
        } catch (Throwable e) {
            // A checked JSONException from the put calls propagates unchanged but unchecked, and
            // any failure aborts the remaining steps.
            throw rethrow(e);
        }
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, so the
        // original Throwable propagates as it is; the method never returns, and its return type
        // only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
