/*
 * Decides, once the consent info update succeeds, whether a consent form is needed. A check
 * already stored in consent_prefs counts as consent, and so does UMP reporting that ads can
 * already be requested. In that case the event is logged, the check and consent_was_given are
 * stored, and the handler receives Granted. Otherwise a consent form is loaded, with listeners
 * that are given the same handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object callback;
    public final Object consentContext;

    /**
     * The first argument must be a ConsentManager and the second a ConsentStateHandler, or
     * onConsentInfoUpdateSuccess throws ClassCastException when it casts them.
     */
    public ConsentInfoUpdateListener(Object obj, Object obj2) {
        this.consentContext = obj;
        this.callback = obj2;
    }


    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentManager consentManager = (ConsentManager) this.consentContext;
        ConsentStateHandler consentStateHandler = (ConsentStateHandler) this.callback;
        Context context = consentManager.activity;
        boolean canProceed;
        // Without a stored check, ads are allowed only if UMP already permits requesting them
        if (!context.getSharedPreferences("consent_prefs", 0).getBoolean("consent_was_checked", false)) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
            canProceed = consentInformation.canRequestAds();
        } else {
            canProceed = true;
        }
        if (!canProceed) {
            // The handler is not invoked on this path. ConsentFormListener and ConsentFormCallback
            // receive it, so any outcome is reported from them rather than from this method.
            UserMessagingPlatform.loadConsentForm(context, new ConsentFormListener(consentManager, consentStateHandler), new ConsentFormCallback(consentStateHandler));
        } else {
            Analytics.getInstance().logEvent("ad_consent_no_need_1");
            ConsentManager.ConsentPrefs.markConsentChecked(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("consent_prefs", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("consent_was_given", true);
            // apply updates the in-memory preferences at once but writes to disk asynchronously,
            // so Granted may be delivered before the flag is on disk.
            edit.apply();
            consentStateHandler.invoke(ConsentManager.ConsentState.Granted.INSTANCE);
        }
    }
}
