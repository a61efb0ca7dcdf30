/*
 * Holds the views of a contact row so that later code reads fields instead of searching the view
 * tree. bind looks up the contactName, contactImage and contactAttribute views by id, in that
 * order, and stops at the first one that is missing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemViewHolder3 {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView contactImage;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * The order is root, then the contactName text view, the image, and the contactAttribute text
     * view. bind supplies these as subtitle and title respectively.
     */
    public ItemViewHolder3(@NonNull LinearLayout linearLayout, @NonNull TextView subtitle, @NonNull ImageView icon, @NonNull TextView title) {
        this.root = linearLayout;
        this.subtitle = subtitle;
        this.contactImage = icon;
        this.title = title;
    }

    @NonNull
    public static ItemViewHolder3 bind(@NonNull View rootView) {
        int id = com.zenbevex.superapp.light.R.id.contactName;
        TextView subtitle = rootView.findViewById(id);
        if (subtitle != null) {
            id = com.zenbevex.superapp.light.R.id.contactImage;
            ImageView image = rootView.findViewById(id);
            if (image != null) {
                id = com.zenbevex.superapp.light.R.id.contactAttribute;
                TextView title = rootView.findViewById(id);
                if (title != null) {
                    // The cast requires the layout root itself to be a LinearLayout; any other
                    // root type throws ClassCastException.
                    return new ItemViewHolder3((LinearLayout) rootView, subtitle, image, title);
                }
            }
        }
        // id still holds the last id looked up, so the message names the first view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
