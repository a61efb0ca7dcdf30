/*
 * Runnable that, when run, passes its stored list to ListDispatcher.dispatch with the fixed code
 * 4.
 */
package unnamed;

import java.util.ArrayList;

public final class ListDispatchRunnable implements Runnable {
    public final ArrayList items;

    public ListDispatchRunnable(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void run() {
        ListDispatcher.dispatch(4, this.items);
    }
}
