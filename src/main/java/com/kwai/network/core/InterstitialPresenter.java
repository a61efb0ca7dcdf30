/*
 * Drives an interstitial ad page: initBrowser checks the ad's state and template, builds an
 * AdBrowser, attaches tracking, timing, playback and event listeners and opens it, while
 * onShowFailed reports any failure, finishes the activity and notifies the ad's listener.
 * Lifecycle calls forward resume, pause, close and finish to the browser once it exists.
 * showStartTime and accumulatedTime together measure visible time: a positive showStartTime marks
 * a running interval, onPause folds it into accumulatedTime, and the timing listener reads the
 * total through an ElapsedTimeProvider. Each read of adTrackInfo and activityCallback is
 * null-guarded, so missing pieces become nulls in logs and analytics.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment;
import com.kwai.network.framework.adCommon.model.KNAdInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.AdEventListener;
import unnamed.AdRequestParams;
import unnamed.CompositeMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterstitialPresenter extends BaseAdPresenter {
    /**
     * Null until initBrowser gets past its checks; hasBrowser and the forwarding methods test it.
     */
    @Nullable
    public AdBrowser browser;
    /**
     * Start of the current visible interval from elapsedRealtime, or 0 when no interval is
     * running.
     */
    public long showStartTime;
    /**
     * Milliseconds from finished intervals; the open interval is added only by onPause or the
     * ElapsedTimeProvider.
     */
    public long accumulatedTime;

    public InterstitialPresenter(@NotNull KwaiInterstitialFragment interstitialFragment) {
        super(interstitialFragment);
    }

    @Override
    public void onShowFailed(int errorCode, @Nullable String errorMsg) {
        try {
            String trackId = this.adTrackInfo != null ? this.adTrackInfo.getTrackId() : null;
            Logger2.error("InterstitialLogger", errorMsg + ", trackId: " + trackId);

            if (this.activityCallback != null) {
                // The activity is finished before analytics and the listener are told, so the page
                // closes even if reporting later throws.
                this.activityCallback.finishActivity();
            }
            trackId = null;
            Long creativeId = null;
            String templateKey = null;

            if (this.adTrackInfo != null) {
                trackId = this.adTrackInfo.getTrackId();
            }
            if (this.adTrackInfo != null) {
                creativeId = this.adTrackInfo.getCreativeId();
            }
            if (this.adTrackInfo != null) {
                AdTemplate adTemplate = this.adTrackInfo.getAdTemplate();
                if (adTemplate != null) {
                    templateKey = adTemplate.templateKey;
                }
            }

            // Sent under the same event name as a successful show in initBrowser, told apart by
            // success 0 and the error message.
            JSONObject extraData = new JSONObject();
            extraData.put("track_id", trackId);
            extraData.put("success", 0);
            extraData.put("msg", errorMsg);
            extraData.put("riaid_id", templateKey);
            extraData.put("creative_id", creativeId);
            ((Analytics) AnalyticsHolder.analytics).track("alliance_page_show_finish", extraData);
            if (this.adTrackInfo != null) {
                AdEventListener adEventListener = this.adTrackInfo.getAdEventListener();
                if (adEventListener != null) {
                    // ErrorCodeMapper turns the numeric code and message into the listener's error
                    // type.
                    adEventListener.onAdShowFailed(ErrorCodeMapper.fromCode(errorCode, errorMsg));
                }
            }
        } catch (Throwable thrown) {
            // JSONObject.put can throw the checked JSONException, which is passed on unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResume() {
        if (this.browser != null) {
            this.browser.resume();
        }
        // Starts an interval only when none is running, so resuming after onStart keeps the
        // interval already in progress.
        if (this.showStartTime <= 0 ) {
            this.showStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onPause() {
        if (this.browser != null) {
            this.browser.pause();
        }

        if (showStartTime > 0) {
            // Example: shown at 1000 ms and paused at 4000 ms adds 3000 ms and clears the start,
            // so a second onPause adds nothing.
            this.accumulatedTime += SystemClock.elapsedRealtime() - showStartTime;
            showStartTime = 0L;
        }
    }

    @Override
    public void onClose() {
        if (this.browser != null) {
            this.browser.close();
        }

        if (this.adTrackInfo != null) {
            AdEventListener adEventListener = this.adTrackInfo.getAdEventListener();
            if (adEventListener != null) {
                adEventListener.onAdClose();
            }
        }
        // The browser is closed and the ad's listener told before the base class handles the
        // close.
        super.onClose();
    }

    @Override
    public void initBrowser() {
        try {
            String trackId = this.adTrackInfo != null ? this.adTrackInfo.getTrackId() : null;
            Logger2.info("InterstitialLogger", "initBrowser, trackId: " + trackId);
            Context context = this.activityCallback != null ? this.activityCallback.getContext() : null;
            View view = this.activityCallback != null ? this.activityCallback.getRootView() : null;
            AdContainer container = this.activityCallback != null ? this.activityCallback.getAdContainer() : null;

            AdTemplate template = this.adTrackInfo != null ? this.adTrackInfo.getAdTemplate() : null;
            KNAdInfo adInfo = this.adTrackInfo != null ? this.adTrackInfo.getAdInfo() : null;

            // An ad already shown is rejected with code 10008 before any other check, even when
            // context or views are missing.
            boolean isShown = this.adTrackInfo != null && this.adTrackInfo.isShown();
            if (isShown) {
                this.onShowFailed(10008, "广告已经展示过，就不能再次使用了");
                return;
            }

            // Context, root view and ad container must all be present, otherwise code 10004 is
            // reported; a null template or one not supported for alliance_interstitial also gives
            // 10004.
            if (context != null && view != null && container != null) {
                if (template == null) {
                    this.onShowFailed(10004, "riaidModel解析为空");
                    return;
                }
                if (!TemplateChecker.isSupported("alliance_interstitial", template)) {
                    this.onShowFailed(10004, "联盟下发的模版数据不匹配");
                    return;
                }
                String trackIdFinal = this.adTrackInfo != null ? this.adTrackInfo.getTrackId() : null;
                Logger2.info("InterstitialLogger",
                        Builders.of("real init browser template key = ").append(template.templateKey).toString() + ", trackId: " + trackIdFinal);

                BrowserCallback callback = new BrowserCallback(this.adTrackInfo);
                // The browser is stored first because every listener below is added to its
                // manager's listener list.
                this.browser = new AdBrowser(context, template, container, callback, null);

                // ShowTrackListener
                ShowTrackListener showTrackListener = new ShowTrackListener(context,
                        this.adTrackInfo != null ? this.adTrackInfo.getTrackId() : null,
                        this.adTrackInfo != null ? this.adTrackInfo.getCreativeId() : 0L,
                        this.adTrackInfo != null ? this.adTrackInfo.getAdEventListener() : null);
                this.browser.manager.listeners.add(showTrackListener);

                // AdTimeListener
                if (this.browser != null) {
                    AdBrowser.AdBrowserManager manager = this.browser.manager;
                    String finalTrackId = this.adTrackInfo != null ? this.adTrackInfo.getTrackId() : null;
                    CompositeMarker compositeMarker = this.adTrackInfo != null
                            ? this.adTrackInfo.getAdEventListener()
                            : null;

                    // Returns the time accumulated so far and restarts the running interval
                    final class ElapsedTimeProvider extends Lambda implements Function0 {
                        public ElapsedTimeProvider() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            InterstitialPresenter presenter = InterstitialPresenter.this;
                            // Folding the running interval in and restarting it at now keeps
                            // repeated calls from counting time twice: started at 1000 ms with 500
                            // ms accumulated, a call at 3000 ms returns 2500 and moves the start
                            // to 3000.
                            if (presenter.showStartTime > 0L) {
                                long accumulated = presenter.accumulatedTime;
                                presenter.accumulatedTime = SystemClock.elapsedRealtime() - presenter.showStartTime + accumulated;
                                presenter.showStartTime = SystemClock.elapsedRealtime();
                            }
                            return presenter.accumulatedTime;
                        }
                    }
                    ElapsedTimeProvider elapsedTimeProvider = new ElapsedTimeProvider();
                    AdTimeListener adTimeListener = new AdTimeListener(
                            this.adTrackInfo,
                            adInfo,
                            finalTrackId,
                            compositeMarker,
                            elapsedTimeProvider
                            );
                    manager.listeners.add(adTimeListener);
                }

                // PlaybackListener
                if (this.browser != null) {
                    PlaybackListener playbackListener = new PlaybackListener();
                    this.browser.manager.listeners.add(playbackListener);
                }

                // InterstitialEventListener
                if (this.browser != null) {
                    String finalTrackId = this.adTrackInfo != null ? this.adTrackInfo.getTrackId() : null;
                    AdRequestParams requestParams;
                    String adUnitId;
                    if (this.adTrackInfo != null && (requestParams = this.adTrackInfo.getRequestParams()) != null) {
                        adUnitId = requestParams.adUnitId;
                    } else {
                        adUnitId = null;
                    }
                    // The ad unit ID comes from the request params when present, else null; the
                    // activity callback is handed over too.
                    InterstitialEventListener interstitialEventListener = new InterstitialEventListener(
                            finalTrackId,
                            adUnitId,
                            template.templateKey,
                            this.adTrackInfo != null ? this.adTrackInfo.getCreativeId() : null,
                            this.activityCallback);
                    this.browser.manager.listeners.add(interstitialEventListener);
                }

                // browser open
                if(this.browser != null)
                {
                    // Opened only after all four listeners are registered on the manager.
                    this.browser.open();
                }

                // track
                JSONObject extraData = new JSONObject();
                // Success is reported with success 1 and no message, under the same event as
                // failures.
                String finalTrackId = this.adTrackInfo != null ? this.adTrackInfo.getTrackId() : null;
                Long creativeId = this.adTrackInfo != null ? this.adTrackInfo.getCreativeId() : null;
                AdTemplate currentTemplate;
                String templateKey;
                if (this.adTrackInfo != null && (currentTemplate = this.adTrackInfo.getAdTemplate()) != null) {
                    templateKey = currentTemplate.templateKey;
                } else {
                    templateKey = null;
                }
                extraData.put("track_id", finalTrackId);
                extraData.put("success", 1);
                extraData.put("msg", null);
                extraData.put("riaid_id", templateKey);
                extraData.put("creative_id", creativeId);
                ((Analytics) AnalyticsHolder.analytics).track("alliance_page_show_finish", extraData);

            } else {
                this.onShowFailed(10004, "ADBrowser 初始化失败，context或view为空");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean hasBrowser() {
        return browser != null;
    }

    @Override
    public void onFinished() {
        Logger2.info("AllianceRewardPresenter", "onFinished");
        if (this.browser != null) {
            this.browser.finish();
        }
    }

    @Override
    public boolean isReady() {
        return adTrackInfo != null && adTrackInfo.isReady();
    }

    @Override
    public @Nullable String getTrackId() {
        return adTrackInfo != null ? adTrackInfo.getTrackId() : null;
    }

    @Override
    public void executeTrigger(int triggerKey) {
        String trackId = this.adTrackInfo != null ? this.adTrackInfo.getTrackId() : null;
        Logger2.info("InterstitialLogger", TextJoiner.join("executeTrigger triggerKey = ", triggerKey) + ", trackId: " + trackId);
        if (this.browser != null) {
            // The key is looked up in the browser engine's trigger registry; with no browser or no
            // trigger for that key, nothing fires.
            Trigger trigger = this.browser.engine.registry.get(triggerKey);
            if (trigger != null) {
                trigger.fire();
            }
        }
    }

    @Override
    public void onStart(){
        // Unlike onResume, this always restarts the interval, dropping any interval still running.
        showStartTime = SystemClock.elapsedRealtime();
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
