/*
 * Runnable that defers one campaign lookup: it captures a database object, a campaign id and a
 * callback at construction, and makes a single call with them when run on whatever thread executes
 * it.
 */
package unnamed;

public final class CampaignLoadTask implements Runnable {
    public final String campaignId;
    public final com.zmaticoo.sdk.base.common.campaign.db.b database;
    public final com.zmaticoo.sdk.base.common.campaign.db.a callback;

    public CampaignLoadTask(com.zmaticoo.sdk.base.common.campaign.db.b database, String campaignId, com.zmaticoo.sdk.base.common.campaign.db.a callback) {
        this.database = database;
        this.campaignId = campaignId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Passes the id, the fixed value 10 and the callback to the database's a method; no result
        // is returned here.
        this.database.a(this.campaignId, 10, this.callback);
    }
}
