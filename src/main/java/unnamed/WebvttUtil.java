package unnamed;

import androidx.media3.common.util.Util;

import java.util.regex.Pattern;

/**
 * Defines common utility methods for processing WebVTT files.
 */
public final class WebvttUtil {

    public static final int NO_FLAGS = 0;

    /**
     * Matches "NOTE" alone, or followed by a space or tab and any text.
     */
    private static final Pattern NOTE = Pattern.compile("^NOTE([ \t].*)?$");

    /**
     * Parse a percentage number from a string.
     *
     * @param s A string containing the percentage.
     * @return The parsed percentage.
     * @throws NumberFormatException If the percentage could not be parsed.
     */
    public static float parsePercentage(String s) throws NumberFormatException {
        if (s.endsWith("%")) {
            // "50%" gives 0.5. Only the trailing % is removed before parsing.
            return Float.parseFloat(s.substring(0, s.length() - 1)) / 100f;
        } else {
            throw new NumberFormatException("Percentages must end with %");
        }
    }
    /**
     * Parses a string containing a WebVTT timestamp.
     *
     * @param timeString A string containing the timestamp.
     * @return The parsed timestamp in microseconds.
     * @throws NumberFormatException If the timestamp could not be parsed.
     */
    public static long parseTimecode(String timeString) throws NumberFormatException {
        int sdkInt = Util.SDK_INT;
        String[] parts = timeString.split("\\.", 2);
        long value = 0;
        // Each colon group shifts the value by 60. For "01:02:03.004": 3723 s, then 3723004 ms,
        // then 3723004000 µs. "02:03.004" (minutes only) also works.
        for (String group : parts[0].split(":", -1)) {
            value = value * 60 + Long.parseLong(group);
        }
        long timestampMs = value * 1000;
        if (parts.length == 2) {
            // The fraction is added as an integer millisecond count, e.g. ".250" adds 250 ms.
            timestampMs += Long.parseLong(parts[1]);
        }
        return timestampMs * 1000;
    }
}
