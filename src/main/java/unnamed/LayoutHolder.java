/*
 * Holds one non-null LinearLayout reference, set once at construction.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutHolder {
    @NonNull
    public final LinearLayout layout;

    public LayoutHolder(@NonNull LinearLayout view) {
        this.layout = view;
    }
}
