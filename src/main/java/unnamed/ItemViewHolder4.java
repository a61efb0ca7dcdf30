/*
 * Plain holder for the views of a list item: three text views, an icon and their containing
 * layout, all set once at construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemViewHolder4 {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Parameter order differs from field order: the texts come first, then the icon, then the
     * container.
     */
    public ItemViewHolder4(@NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull ImageView icon, @NonNull LinearLayout container) {
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.icon = icon;
    }
}
