/*
 * Adapts an IronSource demand-only interstitial to the Google Mobile Ads mediation interface. The
 * instance id is read from the server parameters, falling back to "0" when absent, and showAd
 * passes that id to IronSource. A static map of weak references supports looking up an adapter by
 * instance id without keeping it alive.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.ironsource.mediationsdk.IronSource;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class IronSourceInterstitialAd implements MediationInterstitialAd {

    /**
     * Weak values allow an adapter to be garbage collected while its id is still listed here.
     */
    public static final ConcurrentHashMap<String, WeakReference<IronSourceInterstitialAd>> instances;
    public static final InterstitialAdHelper helper;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    public MediationInterstitialAdCallback interstitialCallback;
    public final String instanceId;

    static {
        instances = new ConcurrentHashMap<>();
        helper = new InterstitialAdHelper();
    }

    public IronSourceInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        // The instance id is read once at construction; every later show call uses this same id.
        this.instanceId = mediationInterstitialAdConfiguration.getServerParameters().getString("instanceId", "0");
        this.loadCallback = loadCallback;
    }

    public static IronSourceInterstitialAd getInstance(@NonNull String id) {
        // Returns null when the id is not listed, and also when its adapter has already been
        // collected.
        if (instances.containsKey(id)) {
            return instances.get(id).get();
        }
        return null;
    }

    @Override
    public final void showAd(@NonNull Context context) {
        IronSource.showISDemandOnlyInterstitial(this.instanceId);
    }
}
