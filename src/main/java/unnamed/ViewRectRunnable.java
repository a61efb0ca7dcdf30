/*
 * Holds a view and a rect so that run can apply ViewRectHost.applyRect to them later. The owner is
 * stored but run does not use it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ViewRectRunnable implements Runnable {
    public final Rect bounds;
    public final ViewRectHost owner;
    public final View view;

    public ViewRectRunnable(ViewRectHost owner, View view, Rect rect) {
        this.owner = owner;
        this.view = view;
        this.bounds = rect;
    }

    @Override
    public final void run() {
        ViewRectHost.applyRect(this.view, this.bounds);
    }
}
