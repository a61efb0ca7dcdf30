package unnamed;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consent-form load failure: startup goes on as granted (fallback). (Its other role, an ad SDK's
 * app-set-id success, called obfuscated members that exist nowhere.)
 */
public final class ConsentFormCallback implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final Object callback;

    public ConsentFormCallback(Object obj) {
        this.callback = obj;
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public void onConsentFormLoadFailure(FormError formError) {
        // A load failure is logged, then treated as granted consent in its fallback state.
        ConsentStateHandler callback = (ConsentStateHandler) this.callback;
        Analytics.getInstance().logEvent("ad_consent_fail_1");
        callback.invoke(ConsentManager.ConsentState.Granted.Fallback.INSTANCE);
    }

}
