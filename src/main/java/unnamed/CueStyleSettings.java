/*
 * Holds three integer settings fixed at construction, along with shared constant sets of accepted
 * keyword strings and a pattern matching whitespace.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CueStyleSettings {
    // Accepted keyword values.
    public static final com.google.common.collect.h<String> AUTO_NONE_VALUES = com.google.common.collect.h.r(2, "auto", "none");
    public static final com.google.common.collect.h<String> DOT_SHAPE_VALUES = com.google.common.collect.h.v("dot", "sesame", "circle");
    public static final com.google.common.collect.h<String> FILL_VALUES = com.google.common.collect.h.r(2, "filled", "open");
    public static final com.google.common.collect.h<String> POSITION_VALUES = com.google.common.collect.h.v("after", "before", "outside");

    /**
     * Matches runs of one or more whitespace characters.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    /**
     * The three values are final and are stored exactly as passed, with no range check.
     */
    public final int primaryValue;
    public final int secondaryValue;
    public final int tertiaryValue;

    public CueStyleSettings(final int primary, final int secondary, final int tertiary) {
        primaryValue = primary;
        secondaryValue = secondary;
        tertiaryValue = tertiary;
    }
}
