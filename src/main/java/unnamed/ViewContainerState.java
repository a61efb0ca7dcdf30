/*
 * Mutable holder for a Context, a content View and its FrameLayout container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class ViewContainerState {
    public Context context;
    public View contentView;
    public FrameLayout container;
}
