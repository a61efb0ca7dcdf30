/*
 * Holds the views of one big-file type list row and builds itself from an inflated row layout.
 * bind looks up each required child by ID in a fixed order and stops at the first one that is
 * absent, reporting that view's resource name.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.light.R;

public final class BigFileTypeViewHolder {
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView elements;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Stores the bound views as given; bind does the presence checks before calling this.
     */
    public BigFileTypeViewHolder(@NonNull TextView description, @NonNull TextView elements, @NonNull ImageView icon, @NonNull TextView name, @NonNull RelativeLayout rootView) {
        this.description = description;
        this.elements = elements;
        this.icon = icon;
        this.name = name;
        this.rootView = rootView;
    }

    @NonNull
    public static BigFileTypeViewHolder bind(@NonNull View view) {
        // id always holds the ID being looked up, so when a lookup fails the error below names
        // exactly that view.
        int id = R.id.bigFileTypeDescription;
        TextView descriptionView = (TextView) ViewFinder.findChildView(id, view);
        if (descriptionView != null) {
            id = R.id.bigFileTypeElements;
            TextView elementsView = (TextView) ViewFinder.findChildView(id, view);
            if (elementsView != null) {
                id = R.id.bigFileTypeIcon;
                ImageView iconView = (ImageView) ViewFinder.findChildView(id, view);
                if (iconView != null) {
                    id = R.id.bigFileTypeName;
                    TextView nameView = (TextView) ViewFinder.findChildView(id, view);
                    if (nameView != null) {
                        id = R.id.item_root;
                        RelativeLayout itemRoot = (RelativeLayout) ViewFinder.findChildView(id, view);
                        if (itemRoot != null) {
                            id = R.id.topFolderArrow;
                            ImageView topFolderArrow = (ImageView) ViewFinder.findChildView(id, view);
                            if (topFolderArrow != null) {
                                // The view passed to bind must be a LinearLayout; any other root
                                // type makes this cast throw ClassCastException.
                                LinearLayout linearLayout = (LinearLayout) view;
                                return new BigFileTypeViewHolder(descriptionView, elementsView, iconView, nameView, itemRoot);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message ends with the full resource name of
        // the missing ID, and the method then returns null.
        ReleaseHandler.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
