/*
 * Adapts an SDK interstitial to the mediation interstitial interface: the stored SDK ad is shown,
 * and its dismiss, click and show events are relayed to the mediation callback. pangleAd must be
 * set before showAd is called, or the call fails on null. Events are forwarded only while
 * adCallback is set and are dropped otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public final class PangleInterstitialAd
    implements MediationInterstitialAd {
  public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
      loadCallback;
  public final PangleAdConfig adConfig;
  public final PangleAdFactory adFactory;

  public PAGInterstitialAd pangleAd;
  public MediationInterstitialAdCallback adCallback;

  public PangleInterstitialAd(
      @NonNull
          MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
              loadCallback,
      @NonNull com.google.ads.mediation.pangle.a params,
      PangleAdConfig adConfig,
      PangleAdFactory pangleAdFactory) {
    this.loadCallback = loadCallback;
    this.adConfig = adConfig;
    this.adFactory = pangleAdFactory;
  }

  @Override
  public void showAd(@NonNull Context context) {
    // The listener is attached on every show, before the ad is shown, so events from this show
    // reach it.
    pangleAd.setAdInteractionListener(
        new PAGInterstitialAdInteractionListener() {
          @Override
          public void onAdDismissed() {
            if (adCallback != null) {
              adCallback.onAdClosed();
            }
          }

          @Override
          public void onAdClicked() {
            if (adCallback != null) {
              adCallback.reportAdClicked();
            }
          }

          @Override
          public void onAdShowed() {
            // One show event reports both an open and an impression to the mediation side.
            if (adCallback != null) {
              adCallback.onAdOpened();
              adCallback.reportAdImpression();
            }
          }
        });

    // Contexts that are not an Activity pass null to the SDK show call.
    if (context instanceof Activity) {
      pangleAd.show((Activity) context);
    } else {
      pangleAd.show(null);
    }
  }
}
