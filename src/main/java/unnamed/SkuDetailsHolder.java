/*
 * Listener that appends the SKU details to the captured list, but only when they arrive, so the
 * list stays unchanged on any failure.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

// Collects the returned SKU details into the captured list.
public final class SkuDetailsHolder implements SkuDetailsResponseListener {
    public final List skuDetails;

    public SkuDetailsHolder(List list) {
        this.skuDetails = list;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
        // A response code of 0 is the billing library's OK code; any other code, or a null list,
        // adds nothing.
        if (result.getResponseCode() == 0 && skuDetailsList != null) {
            this.skuDetails.addAll(skuDetailsList);
        }
    }
}
