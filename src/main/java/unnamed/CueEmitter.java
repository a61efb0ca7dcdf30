/*
 * Turns a timed cue source into TimeRangeInfo spans handed to a consumer. emitCuesAt emits one
 * span per event, lasting until the next event. emitCuesForSeek starts at the event at or after
 * the start time. It emits a clipped leading span, then every later event, and when outputAllCues
 * is set it also emits the earlier events and the clipped head.
 */
package unnamed;

import java.util.List;

public final class CueEmitter {
    /**
     * Events with no cues are skipped. The duration is the gap to the next event, so times 1000
     * and 4000 give 3000. The last index has no successor and goes to
     * StateErrors.throwIllegalState unless its cue list is empty.
     */
    public static void emitCuesAt(TimedCueSource eventTimedParser, int eventIndex, ValueConsumer<TimeRangeInfo> eventListener) {
        long eventTime = eventTimedParser.getEventTime(eventIndex);
        List<SubtitleCue> cues = eventTimedParser.getCues(eventTime);
        if (cues.isEmpty()) {
            return;
        }
        if (eventIndex != eventTimedParser.getEventTimeCount() - 1) {
            eventListener.accept(new TimeRangeInfo(cues, eventTime, eventTimedParser.getEventTime(eventIndex + 1) - eventTimedParser.getEventTime(eventIndex)));
        } else {
            StateErrors.throwIllegalState();
        }
    }

    public static void emitCuesForSeek(TimedCueSource list, CueParser.OutputOptions options, ValueConsumer<TimeRangeInfo> output) {
        long startTimeUs = options.startTimeUs;
        int i = 0;
        int startIndex;
        // -9223372036854775807L marks an unset time
        if (startTimeUs == -9223372036854775807L) {
            startIndex = 0;
        } else {
            // A result of -1 means no later event, so iteration starts past the end. If the
            // previous event falls exactly on the start time, the index steps back to include it:
            // for events at 0, 5 and 9, start 5 and a result of 2, it becomes 1.
            startIndex = list.getNextEventTimeIndex(startTimeUs);
            if (startIndex == -1) {
                startIndex = list.getEventTimeCount();
            } else if (startIndex > 0 && list.getEventTime(startIndex - 1) == startTimeUs) {
                startIndex--;
            }
        }
        boolean emittedPartial = false;
        if (startTimeUs != -9223372036854775807L) {
            List<SubtitleCue> cues = list.getCues(startTimeUs);
            long eventTime = list.getEventTime(startIndex);
            if (!cues.isEmpty() && startIndex < list.getEventTimeCount()) {
                long currentStartTimeUs = options.startTimeUs;
                // Cues active at the start time get a span from the start time up to the next
                // event, so start 3 and event 5 give a duration of 2.
                if (currentStartTimeUs < eventTime) {
                    output.accept(new TimeRangeInfo(cues, currentStartTimeUs, eventTime - currentStartTimeUs));
                    emittedPartial = true;
                }
            }
        }
        for (int index = startIndex; index < list.getEventTimeCount(); index++) {
            emitCuesAt(list, index, output);
        }
        // Wrap-around pass. When a clipped span was emitted, the event just before startIndex is
        // left out of the loop and instead emitted as a span from its own time up to startTimeUs.
        if (options.outputAllCues) {
            if (emittedPartial) {
                startIndex--;
            }
            for (; i < startIndex; i++) {
                emitCuesAt(list, i, output);
            }
            if (emittedPartial) {
                output.accept(new TimeRangeInfo(list.getCues(startTimeUs), list.getEventTime(startIndex), startTimeUs - list.getEventTime(startIndex)));
            }
        }
    }
}
