// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load fails
// with ERROR_CODE_NO_FILL, so no ad is ever held or shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.deliverNoFill();
    }

    public abstract String getAdUnitId();
    public abstract FullScreenContentCallback getFullScreenContentCallback();
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
    public abstract OnPaidEventListener getOnPaidEventListener();
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract ResponseInfo getResponseInfo();
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
