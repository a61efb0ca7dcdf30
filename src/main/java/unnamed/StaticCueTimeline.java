/*
 * Immutable cue timeline in which cues[i] applies from eventTimes[i] until the next event time;
 * lookups binary-search the ascending time array.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Static {@link CueTimeline}.
 */
public final class StaticCueTimeline implements CueTimeline {

  public final SubtitleCue[] cues;
  public final long[] eventTimes;

  public StaticCueTimeline(SubtitleCue[] cues, long[] eventTimes) {
    this.cues = cues;
    this.eventTimes = eventTimes;
  }

  @Override
  public final List<SubtitleCue> getCues(long timeUs) {
    // The floor search finds the last event before timeUs; for example, times {0, 5, 9} with
    // timeUs 7 give index 1.
    int index = PlaybackUtil.binarySearchFloor(eventTimes, timeUs, false);
    // Index -1 (a time before the first event) or an EMPTY placeholder cue yields an empty list.
    return (index != -1 && cues[index] != SubtitleCue.EMPTY)
            ? Collections.singletonList(cues[index])
            : Collections.emptyList();
  }

  @Override
  public final long getEventTime(int index) {
    ArgumentChecks.checkArgument(index >= 0);
    ArgumentChecks.checkArgument(index < eventTimes.length);
    return eventTimes[index];
  }

  @Override
  public final int getEventTimeCount() {
    return eventTimes.length;
  }

  @Override
  public final int getNextEventTimeIndex(long timeUs) {
    int index = PlaybackUtil.binarySearchCeil(eventTimes, timeUs, false);
    // A ceil result equal to the array length means no later event, and it is reported as -1.
    return index < eventTimes.length ? index : -1;
  }

}
