/*
 * One-argument callback that appends each trash item accepted by the predicate to a shared list,
 * in call order.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilteringCollector implements Function1 {
    public final Function1 predicate;
    public final ArrayList results;

    /**
     * The list is kept as given, not copied, so additions show up for whoever passed it in.
     */
    public FilteringCollector(ArrayList arrayList, Function1 function1) {
        this.predicate = function1;
        this.results = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        TrashItem item = (TrashItem)obj;
        // A null item throws NullPointerException before the predicate sees it.
        item.getClass();
        // The predicate must return a non-null Boolean; an item passed twice is added twice.
        if (((Boolean)this.predicate.invoke(item)).booleanValue()) {
            this.results.add(item);
        }
        return Unit.INSTANCE;
    }
}
