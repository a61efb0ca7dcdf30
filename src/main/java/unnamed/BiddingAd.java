/*
 * Contract for a bid-based ad: its price, a bid event sender, a readiness check and showing it on
 * an activity.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface BiddingAd {
    @NonNull
    BidEventSender getBidController();
    
    @NonNull
    String getPrice();
    
    boolean isReady();
    
    void show(@NonNull Activity activity);
}
