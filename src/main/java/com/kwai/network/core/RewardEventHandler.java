/*
 * Reacts to result events from a reward ad by scanning each key in the event's params map. A
 * finishActivity key detaches the BaseAdView. A firstFrameStarted key attaches it and records the
 * first-frame time in UserAdDataCenter. A reportUserClick key builds a click JSON from the params
 * plus this handler's ad identifiers, sends it to click analytics and updates the current ad's
 * stored click info. Other keys are ignored, and any throwable is rethrown unchanged.
 */
package com.kwai.network.core;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.network.feature.reward.model.UserAdDataCenter;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class RewardEventHandler implements AdEventListener {

    @Nullable
    public final String trackId;
    @Nullable
    public final String tagPosId;
    @Nullable
    public final String riaId;
    @Nullable
    public final Long creativeId;
    /**
     * Optional view that is told when the ad attaches or detaches; when it is null, those calls
     * are skipped.
     */
    @Nullable
    public final BaseAdView listener;

    @Override
    public void onResultEvent(@NotNull EventData event) {
        try {
            Map paramsMap = event.params;
            // A null params map means there is nothing to handle.
            if (paramsMap != null) {
                Iterator entryIterator = paramsMap.entrySet().iterator();

                while(entryIterator.hasNext()) {
                    Entry entry = (Entry)entryIterator.next();
                    String key = (String)entry.getKey();
                    // Null keys are skipped. Each remaining key is handled on its own, so one map
                    // can trigger several actions in iteration order.
                    if (key != null) {
                        // dispatch on the event key
                        dispatch: {
                            // Switching on hashCode only narrows the choice; each case still
                            // checks equals. A different key with the same hash therefore breaks
                            // out without doing anything.
                            switch(key.hashCode()) {
                                case -869293886:
                                    if (key.equals("finishActivity")) {
                                        BaseAdView adView = this.listener;
                                        if (adView != null) {
                                            adView.onDetach();
                                        }
                                    }
                                    break dispatch;
                                case 1033160996:
                                    if (key.equals("firstFrameStarted")) {
                                        BaseAdView adView = this.listener;
                                        if (adView != null) {
                                            adView.onAttach();
                                        }

                                        Map frameParams = event.params;
                                        Logger.log("UserAdDataCenter", "onFirstFrameStarted: " + frameParams);
                                        // Wall-clock millis go into a static field shared by all
                                        // handlers, so the latest first frame overwrites any
                                        // earlier value.
                                        UserAdDataCenter.firstFrameTime = System.currentTimeMillis();
                                    }
                                    break dispatch;
                                case 1489958313:
                                    if (key.equals("reportUserClick")) {
                                        String trackId = this.trackId;
                                        String tagPosId = this.tagPosId;
                                        String riaId = this.riaId;
                                        Long creativeId = this.creativeId;
                                        Map clickParams = event.params;
                                        JSONObject clickJson = new JSONObject();
                                        // Entries whose key or value is empty are left out; for
                                        // example, {element=button, extra=} yields only element.
                                        if (clickParams != null) {
                                            Iterator paramIterator = clickParams.entrySet().iterator();

                                            while(paramIterator.hasNext()) {
                                                Entry param = (Entry)paramIterator.next();
                                                if (!TextUtils.isEmpty((CharSequence)param.getKey()) && !TextUtils.isEmpty((CharSequence)param.getValue())) {
                                                    clickJson.put((String)param.getKey(), param.getValue());
                                                }
                                            }
                                        }

                                        // The handler's identifiers are written after the params,
                                        // so they replace any param with the same name. Null
                                        // identifiers are simply omitted.
                                        if (trackId != null) {
                                            clickJson.put("track_id", trackId);
                                        }

                                        if (tagPosId != null) {
                                            clickJson.put("tag_pos_id", tagPosId);
                                        }

                                        if (riaId != null) {
                                            clickJson.put("riaid_id", riaId);
                                        }

                                        if (creativeId != null) {
                                            // It is stored as a primitive long so the JSON holds a
                                            // number rather than an object.
                                            clickJson.put("creative_id", creativeId.longValue());
                                        }

                                        Log.i("RewardCustomEventLogger", "reportUserClick:  " + clickJson);
                                        Analytics analytics = (Analytics)AnalyticsHolder.clickAnalytics;
                                        analytics.logEvent("alliance_ad_click", clickJson);

                                        // remember which element was clicked for the current ad
                                        String element = (String)clickParams.get("element");
                                        Logger.log("UserAdDataCenter", "updateLastClickInfo: " + element + "+" + clickParams);
                                        // The lookup uses UserAdDataCenter.currentAdKey, not this
                                        // handler's trackId, so it updates whichever ad is
                                        // current. Nothing is recorded if that key has no entry.
                                        UserAdDataCenter.ClickInfo info = UserAdDataCenter.clickInfoCache.get(UserAdDataCenter.currentAdKey);
                                        if (info != null) {
                                            info.setViewName(element);
                                        }
                                        if (info != null) {
                                            // The full params map is stored as a JSON string,
                                            // including entries that were dropped from the click
                                            // JSON.
                                            info.setExtInfo(JsonUtil.fromMap(clickParams).toString());
                                        }
                                    }
                            }
                        }
                    }
                }

            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, so checked JSON exceptions escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public RewardEventHandler(@Nullable String trackId, @Nullable String tagPosId, @Nullable String riaId, @Nullable Long creativeId, @Nullable BaseAdView listener) {
        this.trackId = trackId;
        this.tagPosId = tagPosId;
        this.riaId = riaId;
        this.creativeId = creativeId;
        this.listener = listener;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
