/*
 * Reports a bid's outcome by id: a win, or a loss with a reason.
 */
package unnamed;

public interface BidEventSender {
    void sendBidWin(String bidId);
    
    void sendBidLose(String bidId, String reason);
}
