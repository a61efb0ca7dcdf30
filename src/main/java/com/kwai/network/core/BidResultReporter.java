/*
 * Reports bid win and loss outcomes for one ad through its track infos. sendBidWin and sendBidLose
 * log, fill a map with the auction values, put "-1" in place of null or empty strings, and call
 * reportAction with type 1301 or 1302. reportAction sends through the first track info that
 * matches the type; if none reports, it logs an error and sends an alliance_ad_log_failed
 * analytics event.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.AdTrackInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.BidEventSender;
import unnamed.UnitValue;

public final class BidResultReporter implements BidEventSender {

    @NotNull
    public final AdContext context;

    public BidResultReporter(@NotNull AdContext adContext) {
        this.context = adContext;
    }

    public final void reportAction(int actionType, final Map<String, String> extras) {
        try {
            AdContext adContext = this.context;
            String str = adContext.placementKey;
            // context.adInfo is dereferenced without a check, so it must be set; the creative id
            // is a primitive, so creative_id is always added to the failure event.
            long creativeId = adContext.adInfo.creativeId;
            Long valueOf = creativeId;
            List<AdTrackInfo> list = this.context.adInfo.adTrackInfo;
            if (actionType > 0) {
                // report through the first track info registered for this action type
                boolean reported = false;
                if (list != null) {
                    for (AdTrackInfo info : list) {
                        if (actionType == info.actionType) {
                            // The placement key serves as the track id, and extras go to the
                            // reporter as given, with no play time added.
                            reported = TrackUrlReporter.INSTANCE.report(str, valueOf, actionType, info, extras);
                            break;
                        }
                    }
                }
                if (!reported) {
                    Logger.error("RewardLogger", StrUtil.concat("reportEvent no url actionType = ", actionType) + ", trackId: " + str);
                    JSONObject object = new JSONObject();
                    object.put("msg", String.valueOf(actionType));
                    if (str != null) {
                        object.put("track_id", str);
                    }
                    object.put("creative_id", creativeId);
                    ((EventReporter) AnalyticsHolder.reporter).report("alliance_ad_log_failed", object);
                }
            }
        } catch (Throwable e) {
            // A JSONException or any other failure from the report reaches the caller unchecked.
            throw rethrow(e);
        }
    }

    @Override
    public void sendBidLose(@Nullable String auctionLoss, @Nullable String auctionPrice) {
        Logger.debug("RewardLogger", "sendBidLose, trackId: " + this.context.placementKey);
        final Map<String, String> mapOf = new LinkedHashMap();
        // Example: a null auctionLoss and an auctionPrice of "2.5" put AUCTION_LOSS=-1 and then
        // AUCTION_PRICE=2.5.
        mapOf.put("AUCTION_LOSS", (auctionLoss == null || auctionLoss.length() == 0) ? "-1" : auctionLoss);
        mapOf.put("AUCTION_PRICE", (auctionPrice == null || auctionPrice.length() == 0) ? "-1" : auctionPrice);
        UnitValue unit = UnitValue.INSTANCE;
        reportAction(1302, mapOf);
    }

    @Override
    public void sendBidWin(@Nullable String minToWin) {
        Logger.debug("RewardLogger", "sendBidWin, trackId: " + this.context.placementKey);
        final Map<String, String> mapOf = new LinkedHashMap();
        if (minToWin == null || minToWin.length() == 0) {
            minToWin = "-1";
        }
        mapOf.put("AUCTION_MIN_TO_WIN", minToWin);
        UnitValue unit = UnitValue.INSTANCE;
        reportAction(1301, mapOf);
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
