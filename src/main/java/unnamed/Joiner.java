/*
 * Joins an iterator's elements into a StringBuilder with a fixed separator between neighbours.
 * CharSequence elements are appended as they are and others through toString(). Null elements are
 * rejected.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class Joiner {
    public final String separator;

    public Joiner(String separator) {
        // A null separator fails when the joiner is built, not when it is first used.
        this.separator = (String) Objects.requireNonNull(separator);
    }

    /**
     * An empty iterator appends nothing. With separator ", " and elements "a", 1, "b", the builder
     * gains "a, 1, b", with no leading or trailing separator.
     */
    public final void appendTo(StringBuilder builder, Iterator<?> it) {
        try {
            if (it.hasNext()) {
                CharSequence charSequence;
                Object next = it.next();
                // A null element throws NullPointerException, and the elements before it stay
                // appended.
                Objects.requireNonNull(next);
                // Appended through Appendable, whose append declares IOException
                ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) builder).append(this.separator);
                    next = it.next();
                    Objects.requireNonNull(next);
                    if (next instanceof CharSequence) {
                        charSequence = (CharSequence) next;
                    } else {
                        charSequence = next.toString();
                    }
                    ((Appendable) builder).append(charSequence);
                }
            }
        } catch (IOException e) {
            // StringBuilder's own appends do not throw IOException, so this branch only hands the
            // checked exception to the handler.
            ErrorHandler.handle(e);
        }
    }
}
