/*
 * Long-click listener that holds a click context, policy, tracker, anchor view and list of
 * clickables. It passes them, along with the pressed view, to the static hq0.a helper, and returns
 * that result as whether the long click was consumed.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LongClickHandler implements View.OnLongClickListener {
    public final yads.my1 clickContext;
    public final yads.dt clickPolicy;
    public final yads.hq0 clickTracker;
    public final View anchorView;
    public final List clickables;

    public LongClickHandler(View anchorView, yads.my1 clickContext,
                     yads.dt clickPolicy, yads.hq0 clickTracker,
                     List clickables) {
        this.clickContext = clickContext;
        this.clickPolicy = clickPolicy;
        this.clickTracker = clickTracker;
        this.anchorView = anchorView;
        this.clickables = clickables;
    }

    @Override
    public boolean onLongClick(View view) {
        return yads.hq0.a(clickContext, clickPolicy, clickTracker,
                anchorView, clickables, view);
    }
}
