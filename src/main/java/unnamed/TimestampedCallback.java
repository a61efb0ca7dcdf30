/*
 * A listener, an id and a timestamp are captured at creation. On each invoke they go to yads.nh0.a
 * together with the response, cast to yads.ie.
 */
package unnamed;

public final class TimestampedCallback implements yads.d03
{
    public final yads.ge listener;
    public final int id;
    public final long timestamp;

    public TimestampedCallback(int id, long timestamp, yads.ge listener)
    {
        this.listener = listener;
        this.id = id;
        this.timestamp = timestamp;
    }

    @Override
    public final void invoke(Object response)
    {
        yads.nh0.a(this.listener, this.id, this.timestamp, (yads.ie) response);
    }
}
