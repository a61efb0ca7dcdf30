/*
 * Wraps a list of log requests as one batch, exposed for encoding under the field name
 * "logRequest". Equality compares list contents only, so any LogRequestBase holding an equal list
 * counts as equal.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends LogRequestBase {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    @Encodable.Field(name = "logRequest")
    @NonNull
    public final List<LogRequestItem> getLogRequests() {
        return this.logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        // Accepts any LogRequestBase, not just this class, and compares only what getLogRequests
        // returns.
        if (obj instanceof LogRequestBase) {
            LogRequestBase abstractBatchedLogRequest = (LogRequestBase) obj;
            return this.logRequests.equals(abstractBatchedLogRequest.getLogRequests());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.logRequests.hashCode() ^ 0xF4243;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("BatchedLogRequest{logRequests=").append(this.logRequests);
        append.append("}");
        return append.toString();
    }
}
