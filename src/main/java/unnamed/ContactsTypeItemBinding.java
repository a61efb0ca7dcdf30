/*
 * Binds a contacts-type list item by looking up its child views by id under a root view and
 * packaging four of them. The lookups run in a fixed order and stop at the first missing view,
 * which is then named in the thrown exception.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.light.R;

public final class ContactsTypeItemBinding {

    @NonNull
    public final TextView      countText;
    @NonNull
    public final ImageView     icon;
    @NonNull
    public final TextView      titleText;
    @NonNull
    public final RelativeLayout  container;

    public ContactsTypeItemBinding(@NonNull TextView      countText,
                           @NonNull ImageView     icon,
                           @NonNull TextView      titleText,
                           @NonNull RelativeLayout  container) {
        this.countText = countText;
        this.icon = icon;
        this.titleText = titleText;
        this.container = container;
    }

    @NonNull
    public static ContactsTypeItemBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup returns null the message below
        // names that exact view.
        int  id;

        id = R.id.contactsTypeElements;

        TextView countText;


        countText = (TextView) rootView.findViewById(id);
        if (countText != null) {
            id = R.id.contactsTypeIcon;

            ImageView icon;

            icon = (ImageView) rootView.findViewById(id);

            if (icon != null) {
                id = R.id.contactsTypeName;

                TextView titleText;

                titleText = (TextView) rootView.findViewById(id);

                if (titleText != null) {
                    id = R.id.item_root;

                    RelativeLayout  itemRoot;

                    itemRoot = (RelativeLayout) rootView.findViewById(id);

                    if (itemRoot != null) {
                        id = R.id.topFolderArrow;

                        // The topFolderArrow view must be present for binding to succeed, though
                        // it is not kept in the binding.
                        if ((ImageView) rootView.findViewById(id) != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException before the binding is built.
                            LinearLayout root = (LinearLayout) rootView;
                            return new ContactsTypeItemBinding(countText, icon, titleText, itemRoot);
                        }
                    }
                }
            }
        }

        // Example: if contactsTypeIcon is absent, id still holds it, and the NullPointerException
        // reads "Missing required view with ID: " followed by that resource name.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));

        throw new NullPointerException(msg);
    }
}
