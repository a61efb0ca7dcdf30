/*
 * Raw Comparator whose kind picks the rule. Kind 0 orders RankedList.Entry objects by ascending
 * score using Float.compare. Any other value hands Integer pairs to yads.dl0.b.
 */
package unnamed;

import java.util.Comparator;

public final class KeyedComparator implements Comparator {
    public final int kind;

    public KeyedComparator(int kind) {
        this.kind = kind;
    }
    @Override
    public int compare(final Object o, final Object o2) {
        if(kind == 0)
        {
            return Float.compare(((RankedList.Entry)o).score, ((RankedList.Entry)o2).score);
        }
        else
        {
            return yads.dl0.b((Integer)o, (Integer)o2);        }
    }
}
