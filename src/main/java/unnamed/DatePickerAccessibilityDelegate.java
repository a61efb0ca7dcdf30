/*
 * Adds a hint to the accessibility node of the picker's mode toggle, naming the view that a tap
 * would switch to.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.R.string;

public final class DatePickerAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final com.google.android.material.datepicker.b picker;

    public DatePickerAccessibilityDelegate(com.google.android.material.datepicker.b picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(
            View host, @NonNull AccessibilityNodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        String nextStateDescription;
        // When picker.o is visible the hint offers year selection, and otherwise it offers day
        // selection. The hint is set on the wrapped AccessibilityNodeInfo after the default
        // initialisation has run.
        if (picker.o.getVisibility() == View.VISIBLE) {
            nextStateDescription = picker.getString(R.string.mtrl_picker_toggle_to_year_selection);
        } else {
            nextStateDescription = picker.getString(R.string.mtrl_picker_toggle_to_day_selection);
        }
        info.unwrapped.setHintText(nextStateDescription);
    }
}
