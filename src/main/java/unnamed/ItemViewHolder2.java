/*
 * Holds one item's root LinearLayout, icon and label so a caller can reach them without further
 * lookups, and all three are required to be non-null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemViewHolder2 {

    @NonNull
    public final LinearLayout  layout;
    @NonNull
    public final ImageView     icon;
    @NonNull
    public final TextView      label;

    public ItemViewHolder2(@NonNull LinearLayout  layout,  @NonNull ImageView     icon,    @NonNull TextView      label) {
        this.layout  = layout;
        this.icon    = icon;
        this.label   = label;
    }
}
