/*
 * Adapter that binds a consent controller, a callback and a form state, so that the dismiss event
 * of the consent form reaches one static handler.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final com.applovin.impl.m0 callback;
    public final com.applovin.impl.privacy.cmp.a consentController;
    public final com.applovin.impl.privacy.cmp.a.a_2 formState;
    public ConsentFormDismissListener(com.applovin.impl.privacy.cmp.a controller, com.applovin.impl.m0 callback, com.applovin.impl.privacy.cmp.a.a_2 formState) {
        this.consentController = controller;
        this.callback = callback;
        this.formState = formState;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The form error is forwarded unchanged together with the three captured values.
        com.applovin.impl.privacy.cmp.a.g(callback, formState, consentController, formError);
    }
}
