/*
 * Holds typed references to the children of one inflated row; the constructor looks each child up
 * by id, bind wraps an existing view, and inflate builds the view from the layout first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenbevex.superapp.light.R;

/**
 * Views of one row of layout big_file_item (the big-files list).
 */
public final class PopupBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout deleteBtn;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout itemRoot;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView path;
    @NonNull
    public final LinearLayout trustBtn;

    public PopupBinding(@NonNull View rootView) {
        // The root view must itself be a LinearLayout, otherwise this cast throws
        // ClassCastException.
        this.root = (LinearLayout) rootView;
        // requireViewById throws IllegalArgumentException when an id is absent, so a layout
        // missing any of these seven children fails here instead of later.
        this.deleteBtn = rootView.requireViewById(R.id.deleteBtn);
        this.description = rootView.requireViewById(R.id.description);
        this.icon = rootView.requireViewById(R.id.icon);
        this.itemRoot = rootView.requireViewById(R.id.item_root);
        this.name = rootView.requireViewById(R.id.name);
        this.path = rootView.requireViewById(R.id.path);
        this.trustBtn = rootView.requireViewById(R.id.trustBtn);
    }

    @NonNull
    public static PopupBinding bind(@NonNull View rootView) {
        return new PopupBinding(rootView);
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the parent supply layout params, while the returned view stays
        // the row root rather than the parent.
        View root = inflater.inflate(R.layout.big_file_item, parent, false);
        // attachToParent has no effect when parent is null.
        if (attachToParent && parent != null) parent.addView(root);
        return new PopupBinding(root);
    }
}
