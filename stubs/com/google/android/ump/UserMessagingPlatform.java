// Stand-in for Google User Messaging Platform (com.google.android.ump), which no reachable registry
// serves. Only the members the app calls. No consent server is asked: a device with no stored
// decision needs consent (REQUIRED); the form is a plain dialog whose either answer stores OBTAINED,
// as UMP does (canRequestAds is then true).
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final String PREFS = "ump_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private UserMessagingPlatform() {}

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences prefs = prefs(context);
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                // The params argument is ignored and no server is asked: an unknown status always
                // becomes REQUIRED and onFailure is never called, whereas UMP can answer
                // NOT_REQUIRED by region and report failures through onFailure.
                if (getConsentStatus() == ConsentStatus.UNKNOWN) {
                    prefs.edit().putInt(KEY_STATUS, ConsentStatus.REQUIRED).apply();
                }
                post(onSuccess::onConsentInfoUpdateSuccess);
            }

            @Override
            public int getConsentStatus() {
                return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
            }

            @Override
            public boolean canRequestAds() {
                int status = getConsentStatus();
                return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
            }
        };
    }

    /**
     * Builds a local dialog instead of loading UMP's form from its server, and onFailure is never
     * called.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        SharedPreferences prefs = prefs(context);
        ConsentForm form = (activity, listener) -> {
            // Either answer is a decision: UMP then reports OBTAINED.
            android.content.DialogInterface.OnClickListener decide = (dialog, which) -> {
                prefs.edit().putInt(KEY_STATUS, ConsentInformation.ConsentStatus.OBTAINED).apply();
                listener.onConsentFormDismissed(null);
            };
            new AlertDialog.Builder(activity)
                    .setTitle("Ad consent")
                    .setMessage("Allow ads to use data for personalisation?")
                    .setCancelable(false)
                    .setPositiveButton("Consent", decide)
                    .setNegativeButton("Do not consent", decide)
                    .show();
        };
        post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }
}
