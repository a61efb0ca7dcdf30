/*
 * Presents a rewarded ad page: show validates the ad model and template, builds an AdBrowser,
 * registers its event handlers, loads it and reports the outcome to analytics. Lifecycle callbacks
 * forward pause, resume, stop and destroy to the browser, while resumeTime and elapsedTime track
 * how long the page has been visible. ElapsedTimeSupplier hands that running total to the reward
 * progress tracker. Each failure path in show ends in onShowFailed, which dismisses the view,
 * reports the failure and notifies the ad listener.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.SystemClock;

import com.kwai.network.feature.reward.kwai.KwaiRewardFragment;
import com.kwai.network.framework.adCommon.model.KNAdInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.AdEventListener;
import unnamed.AdRequestParams;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RewardListener;

public final class RewardShowPresenter extends BasePresenter2 {
    /**
     * Milliseconds of visible time from closed spans, measured with SystemClock.elapsedRealtime.
     */
    public long elapsedTime;
    @Nullable
    public AdBrowser browser;
    /**
     * Start of the open visible span, or 0 while paused; 0 is the marker that no span is open.
     */
    public long resumeTime;

    /** Adds the time since the last resume to the elapsed time and returns the total. */
    public final class ElapsedTimeSupplier extends Lambda implements Function0 {
        public ElapsedTimeSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Example: elapsedTime 5000, resumeTime 10000, now 12000 gives elapsedTime 7000 and
            // resumeTime 12000; rebasing resumeTime stops the next call or onPause from counting
            // those 2000 ms twice. While paused the total is returned unchanged.
            RewardShowPresenter rewardShowPresenter = RewardShowPresenter.this;
            if (rewardShowPresenter.resumeTime > 0) {
                rewardShowPresenter.elapsedTime = (SystemClock.elapsedRealtime() - rewardShowPresenter.resumeTime) + rewardShowPresenter.elapsedTime;
                rewardShowPresenter.resumeTime = SystemClock.elapsedRealtime();
            }
            return Long.valueOf(rewardShowPresenter.elapsedTime);
        }
    }

    public RewardShowPresenter(@NotNull KwaiRewardFragment fragment) {
        super(fragment);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable propagates as is;
        // the RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the method end there.
        throw (T) thrown;
    }

    @Override
    public final void onShowFailed(int errorCode, @NotNull String str) {
        Long l;
        String str4 = str;
        try {
            BaseAdView baseAdView = (BaseAdView) view;
            if (baseAdView != null) {
                baseAdView.dismiss();
            }
            Logger2.warn("RewardLogger", str4 + ", trackId: " + getTrackId());
            AdShowModel adShowModel = (AdShowModel) model;
            if (adShowModel != null) {
                l = Long.valueOf(adShowModel.getCreativeId());
            } else {
                l = null;
            }
            String trackId = getTrackId();
            JSONObject jSONObject = new JSONObject();
            // Failure event: success is 0, and track_id and creative_id are only added when known.
            jSONObject.put("success", 0);
            jSONObject.put("msg", str4);
            if (trackId != null) {
                jSONObject.put("track_id", trackId);
            }
            if (l != null) {
                jSONObject.put("creative_id", l.longValue());
            }
            ((Analytics) AnalyticsHolder.analytics).report("alliance_page_show_finish", jSONObject);
            AdShowModel adShowModel2 = (AdShowModel) model;
            if (adShowModel2 != null) {
                AdEventListener listener = adShowModel2.getListener();
                if (listener != null) {
                    listener.onAdShowFailed(ErrorCodeMapper.fromCode(errorCode, str4));
                }
            }
        } catch (Throwable t) {
            // Any throwable, including the checked JSONException from put, is rethrown unchanged
            // instead of being wrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onPause() {
        Logger2.info("RewardLogger", "onPause, trackId: " + getTrackId());
        AdBrowser adBrowser = browser;
        if (adBrowser != null) {
            adBrowser.onPause();
        }
        // Only closes an open span; resetting resumeTime to 0 makes a second onPause add nothing.
        if (resumeTime > 0) {
            long j = elapsedTime;
            elapsedTime = (SystemClock.elapsedRealtime() - resumeTime) + j;
            resumeTime = 0;
        }
    }

    @Override
    public final void onResume() {
        Logger2.info("RewardLogger", "onResume, trackId: " + getTrackId());
        AdBrowser adBrowser = browser;
        if (adBrowser != null) {
            adBrowser.onResume();
        }
        // A repeated onResume keeps the earlier start so the open span is not shortened;
        // markStart, by contrast, always restarts it.
        if (resumeTime <= 0) {
            resumeTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void onDestroy() {
        Logger2.info("RewardLogger", "onDestroy, trackId: " + getTrackId());
        AdBrowser adBrowser = browser;
        if (adBrowser != null) {
            adBrowser.destroy();
        }
        AdShowModel adShowModel = (AdShowModel) model;
        if (adShowModel != null) {
            AdEventListener listener = adShowModel.getListener();
            if (listener != null) {
                listener.onAdClose();
            }
        }
        // The listener's onAdClose runs before the base class's own onDestroy.
        super.onDestroy();
    }

    @Override
    public final void show() {
        try {
            BaseAdView baseAdView = (BaseAdView) view;
            Long l = null;
            Context context = baseAdView != null ? baseAdView.getContext() : null;
            BaseAdView baseAdView2 = (BaseAdView) view;
            AdInfo adInfo = baseAdView2 != null ? baseAdView2.getAdInfo() : null;
            AdShowModel adShowModel = (AdShowModel) model;
            AdTemplate template = adShowModel != null ? adShowModel.getTemplate() : null;
            AdShowModel adShowModel2 = (AdShowModel) model;
            KNAdInfo knAdInfo = adShowModel2 != null ? adShowModel2.getAdInfo() : null;
            AdShowModel adShowModel3 = (AdShowModel) model;
            String trackId = adShowModel3 != null ? adShowModel3.getTrackId() : null;
            AdShowModel adShowModel4 = (AdShowModel) model;
            RewardListener rewardListener = adShowModel4 != null ? adShowModel4.getListener() : null;
            AdShowModel adShowModel5 = (AdShowModel) model;
            // A model that was already shown is rejected with 10008 before any other check.
            if (adShowModel5 != null && adShowModel5.hasShown()) {
                onShowFailed(10008, "广告已经展示过，就不能再次使用了");
                return;
            }
            if (context != null) {
                BaseAdView baseAdView3 = (BaseAdView) view;
                if ((baseAdView3 != null ? baseAdView3.getRootView() : null) != null && adInfo != null) {
                    // Template checks come after the view checks, each failing with 10004 and its
                    // own message.
                    if (template == null) {
                        onShowFailed(10004, "riaidModel解析为空");
                        return;
                    }
                    if (!TemplateValidator.isValid("alliance_reward", template)) {
                        onShowFailed(10004, "联盟下发的模版数据不匹配");
                        return;
                    }
                    Logger2.info("RewardLogger",
                            StringBuilderUtil.of("real init browser template key = ").append(template.templateKey).toString() + ", trackId: " + trackId);
                    AdShowWrapper adShowWrapper = new AdShowWrapper((AdShowModel) model);
                    AdBrowser adBrowser = browser = new AdBrowser(context, template, adInfo, adShowWrapper, null);
                    AdShowModel adShowModel6 = (AdShowModel) model;
                    Long creativeId = adShowModel6 != null ? Long.valueOf(adShowModel6.getCreativeId()) : null;
                    AdPlayTracker adPlayTracker = new AdPlayTracker(context, trackId, creativeId, rewardListener);
                    // Handlers go onto the dispatcher in the order play tracking, reward progress,
                    // default, logging, all before load is called.
                    adBrowser.dispatcher.handlers.add(adPlayTracker);
                    AdBrowser browser1 = browser;
                    if (browser1 != null) {
                        AdShowModel adShowModel7 = (AdShowModel) model;
                        // The supplier reads this presenter's timing fields, so the reward tracker
                        // gets visible time current up to the moment it asks.
                        ElapsedTimeSupplier elapsedTimeSupplier = new ElapsedTimeSupplier();
                        RewardProgressTracker rewardProgressTracker = new RewardProgressTracker(adShowModel7, knAdInfo, trackId, rewardListener, elapsedTimeSupplier);
                        browser1.dispatcher.handlers.add(rewardProgressTracker);
                    }
                    AdBrowser browser2 = browser;
                    if (browser2 != null) {
                        DefaultHandler defaultHandler = new DefaultHandler();
                        browser2.dispatcher.handlers.add(defaultHandler);
                    }
                    AdBrowser browser3 = browser;
                    if (browser3 != null) {
                        AdShowModel adShowModel8 = (AdShowModel) model;
                        AdRequestParams params;
                        String requestId;
                        if (adShowModel8 != null && (params = adShowModel8.getRequestParams()) != null) {
                            requestId = params.id;
                        } else {
                            requestId = null;
                        }
                        String templateKey = template.templateKey;
                        AdShowModel adShowModel9 = (AdShowModel) model;
                        Long creativeId2 = adShowModel9 != null ? Long.valueOf(adShowModel9.getCreativeId()) : null;
                        BaseAdView baseAdView4 = (BaseAdView) view;
                        AdLogHandler adLogHandler = new AdLogHandler(trackId, requestId, templateKey, creativeId2, baseAdView4);
                        browser3.dispatcher.handlers.add(adLogHandler);
                    }
                    AdBrowser browser4 = browser;
                    if (browser4 != null) {
                        browser4.load();
                    }
                    AdShowModel adShowModel10 = (AdShowModel) model;
                    if (adShowModel10 != null) {
                        l = adShowModel10.getCreativeId();
                    }
                    String riaidId = template.templateKey;
                    JSONObject jSONObject = new JSONObject();
                    // Success event mirrors the failure one with success 1 and also carries the
                    // template key as riaid_id.
                    jSONObject.put("success", 1);
                    jSONObject.put("msg", "reward show success");
                    if (trackId != null) {
                        jSONObject.put("track_id", trackId);
                    }
                    if (riaidId != null) {
                        jSONObject.put("riaid_id", riaidId);
                    }
                    if (l != null) {
                        jSONObject.put("creative_id", l.longValue());
                    }
                    ((Analytics) AnalyticsHolder.analytics).report("alliance_page_show_finish", jSONObject);
                    return;
                }
            }
            // Reached only when the context, the root view or the ad info was missing.
            onShowFailed(10004, "ADBrowser 初始化失败，context或view为空");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onStop() {
        AdBrowser adBrowser = browser;
        if (adBrowser != null) {
            adBrowser.onStop();
        }
    }

    @Override
    public final boolean isShowing() {
        AdShowModel adShowModel = (AdShowModel) model;
        if (adShowModel != null) {
            return adShowModel.isShowing();
        }
        return false;
    }

    @Override
    public final boolean isBrowserReady() {
        // True once show has created the browser.
        return this.browser != null;
    }

    @Override
    @Nullable
    public final String getTrackId() {
        return ((AdShowModel) model) != null ? ((AdShowModel) model).getTrackId() : null;
    }

    @Override
    public final void onCodeChanged(int codeId) {
        AdBrowser adBrowser = browser;
        if (adBrowser != null) {
            // No-op when the browser has not been built or no plugin matches the code id.
            AdPlugin find = adBrowser.container.pluginManager.find(codeId);
            if (find != null) {
                find.refresh();
            }
        }
    }

    @Override
    public final void markStart() {
        // Unconditionally opens a new span, replacing any start that onResume recorded.
        resumeTime = SystemClock.elapsedRealtime();
    }
}
