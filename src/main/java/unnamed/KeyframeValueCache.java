/*
 * Looks up values in a sparse array by integer position, keeping a cursor between calls so that
 * nearby lookups move only a few steps.
 */
package unnamed;

import android.util.SparseArray;

public final class KeyframeValueCache<V> {
    public final SparseArray<V> values = new SparseArray<>();
    public final RemovalCallback owner;
    public int cursor;

    public KeyframeValueCache(RemovalCallback removalCallback) {
        this.owner = removalCallback;
        this.cursor = -1;
    }

    // moves the cursor back or forward to the entry whose key range holds i
    public final V lookup(int i) {
        // A fresh cache starts at index 0.
        if (this.cursor == -1) {
            this.cursor = 0;
        }
        SparseArray<V> sparseArray;
        while (true) {
            int i2 = this.cursor;
            sparseArray = this.values;
            if (i2 <= 0 || i >= sparseArray.keyAt(i2)) {
                break;
            }
            this.cursor--;
        }
        // Example: keys 0, 10 and 20 with i = 15 from cursor 0 move to index 1; an i below the
        // first key stays at index 0.
        while (this.cursor < sparseArray.size() - 1 && i >= sparseArray.keyAt(this.cursor + 1)) {
            this.cursor++;
        }
        return sparseArray.valueAt(this.cursor);
    }
}
