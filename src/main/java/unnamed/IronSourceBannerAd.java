/*
 * A banner ad object for ad mediation. It holds the load callback, the banner size, the container
 * returned by getView, the ad callback and the layout, all set from outside. A static map keyed by
 * string holds weak references, so findByKey lookups never keep an ad alive.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class IronSourceBannerAd implements MediationBannerAd {

    /**
     * A single listener instance shared by every banner ad.
     */
    public static final IronSourceBannerListener lock = new IronSourceBannerListener();

    /** Banner ads keyed by string, held weakly. */
    public static final ConcurrentHashMap<String, WeakReference<IronSourceBannerAd>> registry = new ConcurrentHashMap<>();

    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    public ISBannerSize bannerSize;
    public FrameLayout bannerContainer;
    public MediationBannerAdCallback adCallback;
    public ISDemandOnlyBannerLayout demandOnlyLayout;

    public IronSourceBannerAd(@NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @NonNull
    @Override
    public final View getView() {
        // Returns whatever container was last assigned to the field.
        return bannerContainer;
    }

    public static IronSourceBannerAd findByKey(@NonNull String key) {
        ConcurrentHashMap<String, WeakReference<IronSourceBannerAd>> registry = IronSourceBannerAd.registry;
        // Returns null when the key is absent and also when the referenced ad has been
        // garbage-collected.
        if (registry.containsKey(key)) {
            return registry.get(key).get();
        }
        return null;
    }
}
