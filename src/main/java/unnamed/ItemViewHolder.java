/*
 * Holder for one item layout's views: the root and inner container LinearLayouts, an icon
 * ImageView and a title TextView, all marked non-null and fixed at construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemViewHolder {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;

    public ItemViewHolder(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull LinearLayout container, @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
}
