/*
 * Splits character sequences into substrings. A strategy finds the separators, and the Splitter
 * carries the settings for trimming, dropping empty pieces and limiting the number of pieces.
 * splitToList asks the strategy for an iterator and passes the Splitter itself, so each
 * SplittingIterator copies those settings when it is created. The iterator is then drained into an
 * unmodifiable list. on(char) builds a splitter on one literal character with no trimming and
 * empty pieces kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Splitter {
    public final int limit;
    public final boolean omitEmptyStrings;
    public final SplitterStrategy strategy;
    public final CharMatcher trimmer;

    public static abstract class SplittingIterator extends AbstractIterator<String> {
        /**
         * Copied from the splitter but, unlike the other copied settings, not final, so one
         * iteration can change it without affecting the Splitter.
         */
        public int limit;
        public final boolean omitEmptyStrings;
        /**
         * Start of the next piece within toSplit; it begins at 0 for every new iterator.
         */
        public int offset;
        public final CharMatcher trimmer;
        public final CharSequence toSplit;

        public SplittingIterator(Splitter splitter, CharSequence charSequence) {
            this.state = AbstractIterator.State.NOT_READY;
            this.offset = 0;
            this.trimmer = splitter.trimmer;
            this.omitEmptyStrings = splitter.omitEmptyStrings;
            this.limit = splitter.limit;
            this.toSplit = charSequence;
        }

        public abstract int separatorEnd(int i);

        public abstract int separatorStart(int i);
    }

    public interface SplitterStrategy {
        Iterator<String> iterate(Splitter splitter, CharSequence charSequence);
    }

    public Splitter(SplitterStrategy splitterStrategy, boolean z, CharMatcher trimmer, int i) {
        this.strategy = splitterStrategy;
        this.omitEmptyStrings = z;
        this.trimmer = trimmer;
        this.limit = i;
    }

    public static Splitter on(char c) {
        // Integer.MAX_VALUE as the limit means input of any realistic length is never capped.
        return new Splitter(new MatcherSplitStrategy(new CharMatcher.Is(c)), false, CharMatcher.None.INSTANCE, Integer.MAX_VALUE);
    }

    public List<String> splitToList(CharSequence charSequence) {
        // Calling getClass first makes a null input fail with NullPointerException before any
        // strategy runs.
        charSequence.getClass();
        Iterator<String> iterator = this.strategy.iterate(this, charSequence);
        ArrayList arrayList = new ArrayList();
        // The casts assume that every strategy returns an AbstractIterator; any other Iterator
        // throws ClassCastException here.
        while (((AbstractIterator) iterator).hasNext()) {
            arrayList.add((String) ((AbstractIterator) iterator).next());
        }
        // The wrapper rejects changes, so callers that need to edit the result must copy it.
        return Collections.unmodifiableList(arrayList);
    }
}
