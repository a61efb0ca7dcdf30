/*
 * Runs once the consent form has loaded and decides whether it must be shown. It uses the
 * "consent_prefs" preferences and the UMP consent information of the manager's activity. When no
 * consent is needed, it records the check and the consent and reports Granted. Otherwise it
 * reports Denied, then shows the form with a ConsentDismissListener that receives the same manager
 * and handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final Object context;
    public final Object callback;

    public ConsentFormListener(Object context, Object callback) {
        this.context = context;
        this.callback = callback;
    }



    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        // Both fields must hold these types, or the casts throw ClassCastException.
        ConsentManager manager = (ConsentManager) this.context;
        ConsentStateHandler handler = (ConsentStateHandler) this.callback;

        // check whether consent was already checked or ads can already be requested
        Activity activity = manager.activity;
        int consentHandled;
        // A stored consent_was_checked flag counts as handled on its own, so UMP is only asked
        // when the flag is missing or false.
        if (!activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE).getBoolean("consent_was_checked", false)) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
            if (!consentInformation.canRequestAds()) {
                consentHandled = 0;
            } else {
                consentHandled = 1;
            }
        } else {
            consentHandled = 1;
        }

        // 0 means the flag was unset and UMP says ads cannot be requested yet, so the form has to
        // be shown.
        if (consentHandled == 0) {
            Analytics.getInstance().logEvent("ad_consent_show");
            // Denied is reported before the form appears, so the handler sees a state while the
            // user is still deciding.
            handler.invoke(ConsentManager.ConsentState.Denied.INSTANCE);
            form.show(activity, new ConsentDismissListener(manager, handler));
            return;
        }

        Analytics.getInstance().logEvent("ad_consent_no_need_2"); // no consent needed
        // This path also runs when the flag was already set, so consent_was_given is written as
        // true on every such load.
        ConsentManager.ConsentPrefs.markConsentChecked(activity);
        SharedPreferences preferences = activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("consent_was_given", true);
        editor.apply();
        handler.invoke(ConsentManager.ConsentState.Granted.INSTANCE); // propagate Granted state
    }
}
