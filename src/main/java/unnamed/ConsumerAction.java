/*
 * Consumer that casts each received value to yads.ie and forwards it to yads.nh0.a together with
 * the stored source, timestamp and kind.
 */
package unnamed;

public final class ConsumerAction implements yads.d03 {
    public final int kind;
    public final long timestamp;
    public final yads.ge source;

    public ConsumerAction(int kind, long timestamp, yads.ge source) {
        this.source = source;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public final void invoke(Object callback) {
        int kind = this.kind;
        yads.ie response = (yads.ie) callback;
        yads.nh0.a(source, timestamp, kind, response);
    }
}
