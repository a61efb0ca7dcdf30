/*
 * When the dropdown is dismissed, marks the controller as dismissed, stamps the dismissal time in
 * epoch milliseconds and sets the controller unchecked.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownController controller;

    public DismissListener(DropdownController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss() {
        DropdownController controller = this.controller;
        controller.dismissed = true;
        controller.dismissedAt = System.currentTimeMillis();
        controller.setChecked(false);
    }
}
