/*
 * Holds the state captured when a consent form load was started and, once the form loads, hands
 * that state plus the loaded form to one static method on the owner class.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    public final com.applovin.impl.privacy.cmp.a owner;

    public final com.applovin.impl.privacy.cmp.a.a_2 callback;

    public final FormError formError;
    public final com.applovin.impl.m0 consentContext;

    /**
     * Parameters arrive as context, callback, owner, error, unlike the field order, so callers
     * must pass them in this order.
     */
    public ConsentFormLoadListener(com.applovin.impl.m0 context, com.applovin.impl.privacy.cmp.a.a_2 callback,
            com.applovin.impl.privacy.cmp.a owner, FormError formError) {
        this.owner = owner;
        this.callback = callback;
        this.formError = formError;
        this.consentContext = context;
    }

    /** 
     * Invoked when the form has been loaded; forwards the loaded form together with the stored state.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // The forwarded order is owner, callback, error, context, form, which differs from the
        // constructor's.
        com.applovin.impl.privacy.cmp.a.e(owner, callback, formError, consentContext, consentForm);
    }
}
