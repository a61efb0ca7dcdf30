package unnamed;

import androidx.media3.common.text.Cue;

import java.util.List;

/**
 * A set of {@link Cue}s placed at points in time.
 */
public interface CueTimeline
{
    /**
     * Returns the {@link Cue}s for the given time.
     *
     * @param timeUs The time.
     * @return The {@link Cue}s for the given time.
     */
    List<Cue> getCues(long timeUs);

    /**
     * Returns the time of the event at the given index.
     *
     * @param index The event index.
     * @return The time of the event.
     */
    long getEventTime(int index);

    /**
     * Returns the number of event times, see {@link #getEventTime(int)}.
     *
     * @return Number of events.
     */
    int getEventTimeCount();

    /**
     * Returns the index of the next event for the given time.
     *
     * @param timeUs The time to search from.
     * @return The event index.
     */
    int getNextEventTimeIndex(long timeUs);
}
