/*
 * Forwards full-screen ad content callbacks to a MediationInterstitialListener: dismissal reports
 * onAdClosed and showing reports onAdOpened, each passing the stored adapter. Other callbacks keep
 * the FullScreenContentCallback defaults.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialCallbackForwarder extends FullScreenContentCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public InterstitialCallbackForwarder(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        this.listener.onAdOpened(this.adapter);
    }
}
