package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;

/**
 * One class serves two roles: consent-form load failure and app-set-id success. The stored
 * callback must match the role it is used for.
 */
public final class ConsentFormCallback implements OnSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, yads.yg0 {
    public final Object callback;

    public ConsentFormCallback(Object obj) {
        this.callback = obj;
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public void onConsentFormLoadFailure(FormError formError) {
        // A load failure is logged, then treated as granted consent in its fallback state.
        ConsentStateHandler callback = (ConsentStateHandler) this.callback;
        Analytics.getInstance().logEvent("ad_consent_fail_1");
        callback.invoke(ConsentState.Granted.Fallback.INSTANCE);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Success results go to AndroidAppSetIdDataSource together with the callback.
        AndroidAppSetIdDataSource.a((AppSetIdCallback) this.callback, obj);
    }
}
