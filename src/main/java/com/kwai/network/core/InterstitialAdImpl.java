/*
 * Wraps one ad's AdData as an interstitial ad: the bid controller, price and ids are all derived
 * from that data. show() logs a page-show event, caches the AdData and opens the interstitial
 * fragment inside an empty shell activity. The shown flag is set on the first show. After that,
 * isReady returns false, and a repeat show is not refused but marks the AdData as re-shown.
 */
package com.kwai.network.core;

import android.app.Activity;

import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment;
import com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.BidEventSender;
import kotlin.jvm.functions.Function0;
import unnamed.InterstitialAd2;
import kotlin.jvm.internal.Lambda;
import unnamed.Lazy;
import unnamed.LazyImpl;

public final class InterstitialAdImpl implements InterstitialAd2 {

    @NotNull
    public final AdData adData;
    public boolean shown;
    /**
     * BidControllerProvider builds this on first access, so the controller is created only when
     * getBidController is first called and is reused afterwards.
     */
    @NotNull
    public final Lazy bidController = new LazyImpl<>(
            new BidControllerProvider()
    );

    final class BidControllerProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new BidControllerImpl(InterstitialAdImpl.this.adData);
        }

        BidControllerProvider() {
            super(0);
        }

    }

    @Override
    @NotNull
    public BidEventSender getBidController() {
        Object controller = this.bidController.getValue();

        // The cast holds because the provider only ever builds a BidControllerImpl.
        return (BidControllerImpl) controller;
    }

    @Nullable
    public String getLlsid() {
        // Returns the llsid only when the AdData flags it as present, and null otherwise.
        return this.adData.hasLlsid ? this.adData.info.llsid : null;
    }

    @Override
    @NotNull
    public String getPrice() {
        String price = this.adData.info.price;
        // A null price becomes an empty string, which keeps the NotNull contract.
        return price == null ? "" : price;
    }

    @NotNull
    public String getTrackId()  {
        return this.adData.trackId;
    }

    @Override
    public boolean isReady() {
        if (this.shown) {
            Logger.warn("InterstitialLogger", "already show interstitial ad, trackId: " + this.adData.trackId);
            return false;
        } else {
            return AdReadiness.check("alliance_interstitial", this.adData.toMap());
        }
    }

    @Override
    public void show(@NotNull Activity activity)  {
        try {
            // Showing again is allowed but is recorded on the AdData through reShown.
            if (this.shown) {
                this.adData.reShown = true;
            }

            this.shown = true;
            Logger.debug("InterstitialLogger", "show, trackId: " + this.adData.trackId);
            String trackId = this.adData.trackId;
            Long creativeId = this.adData.info.creativeId;
            JSONObject eventJson = new JSONObject();
            eventJson.put("track_id", trackId);
            eventJson.put("creative_id", creativeId);
            eventJson.put("activity_orientation", ScreenUtil.getActivityOrientation(activity));
            eventJson.put("display_rotation", ScreenUtil.getDisplayRotation(activity));
            ((Analytics) AnalyticsHolder.pageAnalytics).logEvent("alliance_page_show_start", eventJson);
            // The AdData is placed in ObjectCache before the fragment starts. The fragment
            // receives only the AdData's hashCode as a string, under key_interstitial_data, not
            // the data itself.
            ObjectCache.cacheObject(this.adData);
            AllianceEmptyShellActivity.Companion.startFragment(activity, KwaiInterstitialFragment.class, Collections.singletonMap("key_interstitial_data", String.valueOf(this.adData.hashCode())));
        } catch (Throwable thrown) {
            // Any throwable, including a checked JSONException from put, is rethrown unchanged and
            // not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public InterstitialAdImpl(@NotNull AdData adData) {
        this.adData = adData;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
