package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds a row's root layout and views; the constructor takes subtitle, icon, title, which differs
 * from field order.
 */
public final class ItemViewHolder3 {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public ItemViewHolder3(@NonNull LinearLayout linearLayout, @NonNull TextView subtitle, @NonNull ImageView icon, @NonNull TextView title) {
        this.root = linearLayout;
        this.subtitle = subtitle;
        this.icon = icon;
        this.title = title;
    }

    /** Looks up the views of layout contact_item. */
    @NonNull
    public static ItemViewHolder3 bind(@NonNull View view) {
        return new ItemViewHolder3((LinearLayout) view, view.requireViewById(com.zenbevex.superapp.light.R.id.subtitle),
                view.requireViewById(com.zenbevex.superapp.light.R.id.contactImage), view.requireViewById(com.zenbevex.superapp.light.R.id.title));
    }
}
