/*
 * On each global layout pass, recomputes the top-left offset that centres the helper's content
 * inside its container, adds the helper's vertical offset, and stores it as a fresh array.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class CenterPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CenteredViewHelper owner;

    public CenterPositionListener(CenteredViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        float[] position = new float[2];
        CenteredViewHelper helper = owner;
        helper.centerPosition = position;
        // Halves use integer division before widening to float: a 101-wide container and 50-wide
        // content give 50 - 25 = 25.
        helper.centerPosition[0] = (helper.container.getWidth() / 2) - (helper.content.getWidth() / 2);
        helper.centerPosition[1] = (helper.container.getHeight() / 2) - (helper.content.getHeight() / 2) + helper.verticalOffset;
    }
}
