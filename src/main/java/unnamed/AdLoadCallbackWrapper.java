/*
 * Passes a MediationAdLoadCallback unchanged to the AdLoadCallbackBase constructor and adds no
 * behavior.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public final class AdLoadCallbackWrapper extends AdLoadCallbackBase {
    public AdLoadCallbackWrapper(MediationAdLoadCallback mediationAdLoadCallback) {
        super(mediationAdLoadCallback);
    }
}
