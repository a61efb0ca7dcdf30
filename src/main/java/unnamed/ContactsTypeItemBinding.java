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
    public final TextView      typeElements;
    @NonNull
    public final ImageView     typeIcon;
    @NonNull
    public final TextView      typeName;
    @NonNull
    public final RelativeLayout  rootView;

    public ContactsTypeItemBinding(@NonNull TextView      typeElements,
                           @NonNull ImageView     typeIcon,
                           @NonNull TextView      typeName,
                           @NonNull RelativeLayout  rootView) {
        this.typeElements = typeElements;
        this.typeIcon = typeIcon;
        this.typeName = typeName;
        this.rootView = rootView;
    }

    @NonNull
    public static ContactsTypeItemBinding bind(@NonNull View rootView) {
        int  id;

        id = R.id.contactsTypeElements;

        TextView typeElements;


        typeElements = (TextView) rootView.findViewById(id);
        if (typeElements != null) {
            id = R.id.contactsTypeIcon;

            ImageView typeIcon;

            typeIcon = (ImageView) rootView.findViewById(id);

            if (typeIcon != null) {
                id = R.id.contactsTypeName;

                TextView typeName;

                typeName = (TextView) rootView.findViewById(id);

                if (typeName != null) {
                    id = R.id.item_root;

                    RelativeLayout  itemRoot;

                    itemRoot = (RelativeLayout) rootView.findViewById(id);

                    if (itemRoot != null) {
                        // topFolderArrow must exist, but it is not kept in the binding.
                        id = R.id.topFolderArrow;

                        if ((ImageView) rootView.findViewById(id) != null) {
                            // The passed view must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            LinearLayout root = (LinearLayout) rootView;
                            return new ContactsTypeItemBinding(typeElements, typeIcon, typeName, itemRoot);
                        }
                    }
                }
            }
        }

        // id still holds the last ID tried, which is the one that was missing.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));

        throw new NullPointerException(msg);
    }
}
