/*
 * Immutable value holding a backend status and the wait before the next request. It compares equal
 * to any AbstractBackendResponse whose getters report the same pair.
 */
package unnamed;

public final class BackendResponse extends AbstractBackendResponse {
    public final AbstractBackendResponse.Status status;
    public final long nextRequestWaitMillis;

    public BackendResponse(AbstractBackendResponse.Status status, long nextRequestWaitMillis) {
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public final AbstractBackendResponse.Status getStatus() {
        return status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality reads through the abstract getters, so another AbstractBackendResponse subclass
        // with the same status and wait counts as equal.
        if (obj instanceof AbstractBackendResponse) {
            AbstractBackendResponse response = (AbstractBackendResponse) obj;
            return status.equals(response.getStatus()) && nextRequestWaitMillis == response.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = status.hashCode();
        // Mixes the status hash by XOR with 1000003 and then multiplying by it; a null status
        // throws NullPointerException here and in equals.
        int hm2 = (hash ^ 1000003) * 1000003;
        long nextRequestWaitMillis = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into 32 bits by XORing its high and low halves; for example, high
        // 1 and low 2 give 3.
        return ((int) (nextRequestWaitMillis >>> 32 ^ nextRequestWaitMillis)) ^ hm2;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BackendResponse{status=").append(status).append(", nextRequestWaitMillis=");
        return MediaBridge.appendAndGet(nextRequestWaitMillis, "}", builder);
    }
}
