/*
 * Groups four view lookup tables: ViewValues per View, views by int id in a SparseArray, a
 * LongKeyedArray of views, and views by name.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class ViewRegistry {
    public final IndexedMap<View, ViewValues> viewInfos = new IndexedMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongKeyedArray<View> viewList = new LongKeyedArray<>();
    public final IndexedMap<String, View> viewsByName = new IndexedMap<>();
}
