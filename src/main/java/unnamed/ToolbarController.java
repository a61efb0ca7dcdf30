/*
 * Declares what a toolbar wrapper offers to a window-level caller. This covers querying, showing
 * and hiding the overflow menu, installing a menu with its callback, marking the menu prepared,
 * initialising a feature, dismissing popups, and setting the window callback and title.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

public interface ToolbarController {
    boolean canShowOverflowMenu();

    boolean isOverflowMenuShowing();

    boolean isOverflowMenuShowPending();

    boolean showOverflowMenu();

    void setMenu(Menu menu, androidx.appcompat.view.menu.j.a callback);

    void setMenuPrepared();

    boolean hideOverflowMenu();

    void initFeature(int i);

    void dismissPopups();

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence charSequence);
}
