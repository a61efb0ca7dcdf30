/*
 * Looks up a row's child views once and keeps them in fields, so callers do not repeat the
 * lookups. inflate builds the row from its layout, and bind wraps a view that already exists. Both
 * go through the constructor, which resolves each child by its id.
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
 * Views of one row of layout trash_item (the trash list).
 */
public final class LayoutBinding {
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
    public final LinearLayout restoreBtn;

    /**
     * requireViewById throws if an id is missing, so a layout lacking any of these seven children
     * fails here and not later. rootView must itself be a LinearLayout, or the cast throws.
     */
    public LayoutBinding(@NonNull View rootView) {
        this.root = (LinearLayout) rootView;
        this.deleteBtn = rootView.requireViewById(R.id.deleteBtn);
        this.description = rootView.requireViewById(R.id.description);
        this.icon = rootView.requireViewById(R.id.icon);
        this.itemRoot = rootView.requireViewById(R.id.item_root);
        this.name = rootView.requireViewById(R.id.name);
        this.path = rootView.requireViewById(R.id.path);
        this.restoreBtn = rootView.requireViewById(R.id.restoreBtn);
    }

    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        return new LayoutBinding(rootView);
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout parameters. The view
        // is added only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.trash_item, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new LayoutBinding(root);
    }
}
