/*
 * Reacts to a failed consent-information refresh: logs an analytics event, marks consent as
 * checked for the owner's activity, then notifies the completion handler. Both untyped constructor
 * arguments are cast only when a failure arrives, so they must be a ConsentManager and a
 * ConsentStateHandler or that callback throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentUpdateHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Object owner;
    public final Object onDone;

    public ConsentUpdateHandler(Object owner, Object onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }


    // on failure the consent is stored as given and reported as granted
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager owner = (ConsentManager) this.owner;
        ConsentStateHandler onDone = (ConsentStateHandler) this.onDone;
        Analytics.getInstance().logEvent("ad_consent_fail_2");
        Context context = owner.activity;
        ConsentManager.ConsentPrefs.markConsentChecked(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("consent_prefs", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("consent_was_given", true);
        // apply writes to disk asynchronously, so the Granted state may be reported before the
        // flag is persisted.
        editor.apply();
        onDone.invoke(ConsentManager.ConsentState.Granted.INSTANCE);
    }
}
