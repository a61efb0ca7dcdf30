package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.light.R$id;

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

        id = R$id.contactsTypeElements;

        TextView typeElements;


        typeElements = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
        if (typeElements != null) {
            id = R$id.contactsTypeIcon;

            ImageView typeIcon;

            typeIcon = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);

            if (typeIcon != null) {
                id = R$id.contactsTypeName;

                TextView typeName;

                typeName = (TextView) ViewBindingUtils.findChildViewById(id, rootView);

                if (typeName != null) {
                    id = R$id.item_root;

                    RelativeLayout  itemRoot;

                    itemRoot = (RelativeLayout) ViewBindingUtils.findChildViewById(id, rootView);

                    if (itemRoot != null) {
                        // topFolderArrow must exist, but it is not kept in the binding.
                        id = R$id.topFolderArrow;

                        if ((ImageView) ViewBindingUtils.findChildViewById(id, rootView) != null) {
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

        ReleaseHandler.failWithNullPointer(msg);
        return null;
    }
}
