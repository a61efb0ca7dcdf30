/*
 * Marks one pending request as finished when its result arrives, and flags PendingRequests as
 * completed once none remain.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRemovalCallback implements ResultCallback {
    public final String requestId;
    public final AtomicBoolean doneFlag;

    public PendingRemovalCallback(String requestId, AtomicBoolean doneFlag) {
        this.requestId = requestId;
        this.doneFlag = doneFlag;
    }

    @Override
    public final void onResult(Object obj) {
        RequestResult result = (RequestResult) obj;
        HashMap hashMap = PendingRequests.pending;
        hashMap.remove(this.requestId);
        this.doneFlag.set(true);
        // Completed is set only when the map is empty after this removal; repeating an id still
        // sets doneFlag.
        if (hashMap.size() == 0) {
            PendingRequests.setCompleted(true);
        }
    }
}
