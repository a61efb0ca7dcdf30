/*
 * Handles the billing library's reply to a purchase acknowledgement. The reply first removes the
 * purchase token from the manager's pendingTokens. It is then dropped unless
 * manager.isCurrentToken accepts the timestamp captured at construction. A response code of 0 runs
 * the stored callback, and any other code is logged as an analytics event.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager;

import java.util.Collections;
import kotlin.jvm.functions.Function0;
import java.util.Map;

public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {

    public final long timestamp;
    public final SubscriptionManager manager;
    public final Function0 callback;
    public final Purchase purchase;

    public AcknowledgeCallback(
            SubscriptionManager manager,
            long timestamp,
            Function0 action,
            Purchase purchase) {

        this.manager = manager;
        this.timestamp = timestamp;
        this.callback = action;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        SubscriptionManager manager = this.manager;
        long timestamp = this.timestamp;
        Function0 callback = this.callback;
        Purchase purchase = this.purchase;

        billingResult.getClass();

        // The removal holds the manager's monitor, so any other code touching pendingTokens has to
        // lock the same object to stay consistent.
        synchronized (manager){
            manager.pendingTokens.remove(purchase.getPurchaseToken());
        }

        // The token is removed before this check, so a reply for an outdated timestamp still takes
        // its token out of pendingTokens.
        if (!manager.isCurrentToken(timestamp)) {
            return;
        }

        if (billingResult.getResponseCode() == 0) {
            callback.invoke();
        } else {
            Analytics analytics = Analytics.getInstance();
            // For a response code of 7 the event carries the single property code = "7".
            Map<String, String> props = Collections.singletonMap("code", String.valueOf(billingResult.getResponseCode()));
            props.getClass();
            analytics.logEvent("billing_acknowledge_error", props);
        }
    }
}
