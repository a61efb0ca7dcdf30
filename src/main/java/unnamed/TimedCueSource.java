/*
 * Contract for time-indexed cue lookup: the cues active at a time, plus indexed event times.
 */
package unnamed;

import java.util.List;

public interface TimedCueSource
{
    List<CueEntry> getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
