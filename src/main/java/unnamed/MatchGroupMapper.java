/*
 * Maps a group number to a TextMatchGroup holding that group's text and start-to-end range in the
 * matcher behind the groups object. A group that took no part in the match has start -1 in
 * Matcher, and the range check then returns null.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatchGroupMapper implements Function1 {
    public final RegexMatchResult.Groups group;

    public MatchGroupMapper(RegexMatchResult.Groups group) {
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = (int) obj;

        Matcher m = this.group.this$0.matcher;

        int start = m.start(i);
        int end = m.end(i);
        IndexRange range = RangeUtils.until(start, end);

        if (range.start >= 0) {
            String value = m.group(i);
            value.getClass();

            return new TextMatchGroup(value, range);
        } else {
            return null;
        }
    }
}
