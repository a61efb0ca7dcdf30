/*
 * Lazy iterable over the pieces a Splitter cuts from a string. Each iterator call asks the
 * splitter's strategy for a fresh iterator, so iteration can repeat and no pieces are stored.
 */
package unnamed;

import java.util.Iterator;

public final class JoinableStringIterable implements Iterable<String> {
    public final Splitter splitter;
    public final String text;

    @Override
    public final Iterator<String> iterator() {
        String text2 = this.text;
        Splitter splitter2 = this.splitter;
        return splitter2.strategy.iterator(splitter2, text2);
    }

    @Override
    public final String toString() {
        // Walks a new iterator and joins the pieces with ", " inside brackets; for example, pieces
        // a and b render as [a, b].
        Joiner joiner = new Joiner(", ");
        StringBuilder out = new StringBuilder();
        out.append('[');
        joiner.appendTo(out, iterator());
        out.append(']');
        return out.toString();
    }

    public JoinableStringIterable(Splitter splitter2, String str) {
        this.splitter = splitter2;
        this.text = str;
    }
}
