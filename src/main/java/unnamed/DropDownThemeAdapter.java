/*
 * Adds selection clearing and an optional, possibly null, drop-down view theme to the spinner
 * adapter contract.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

import androidx.annotation.Nullable;

public interface DropDownThemeAdapter extends SpinnerAdapter {
    void clearSelection();

    @Nullable
    Resources.Theme getDropDownViewTheme();
}
