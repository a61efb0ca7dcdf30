/*
 * A kind code decides which single call run makes with up to three stored objects. Kind 0 passes
 * an AdResponse and a campaign db record to the campaign db object's b method. Any other kind
 * passes the three values, with the last as a CustomTabsSession, to com.applovin.impl.g1.b.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsSession;

import com.zmaticoo.sdk.base.network.AdResponse;

public final class AdWebRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object response;
    public final Object data;

    /**
     * The arguments are stored as given, and their types are checked only by the casts in run. A
     * value that does not match the kind therefore fails there with a ClassCastException.
     */
    public AdWebRunnable(int kind, Object target, Object repsonse, Object data)
    {
        this.kind = kind;
        this.target = target;
        this.response = repsonse;
        this.data = data;
    }

    @Override
    public final void run()
    {
        switch(this.kind) {
            case 0:
               com.zmaticoo.sdk.base.common.campaign.db.b campaignRepository = (com.zmaticoo.sdk.base.common.campaign.db.b) target;
               AdResponse response = (AdResponse) this.response;
               com.zmaticoo.sdk.base.common.campaign.db.a address = (com.zmaticoo.sdk.base.common.campaign.db.a) this.data;
               campaignRepository.b(response, address);
                break;
            default:
                com.applovin.impl.g1.b((com.applovin.impl.g1) target, (com.applovin.impl.h1) this.response, (CustomTabsSession) data);
                break;
        }
        return;
    }
}
