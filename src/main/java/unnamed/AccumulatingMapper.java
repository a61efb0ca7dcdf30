/*
 * Resolves each trash item through StorageUtils.resolveTrashItem with the stored context and
 * appends the outcome to the caller-owned results list, returning Unit, so repeated calls fill
 * that list in call order with one entry per item.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class AccumulatingMapper implements Function1 {
    public final ArrayList results;
    public final Context context;


    public AccumulatingMapper(ArrayList results, Context context) {
        this.results = results;
        this.context = context;
    }


    @Override
    public final Object invoke(Object item) {
        Context ctx = this.context;
        TrashItem trashItem = (TrashItem) item;

        TrashItem resolved;

        // On failure the original item is kept
        try {
            Object storageUtils = StorageUtils.INSTANCE;
            resolved = StorageUtils.resolveTrashItem(trashItem, ctx);

        } catch (Exception exc) {

            resolved = trashItem;
        }

        this.results.add(resolved);

        return Unit.INSTANCE;

    }

}
