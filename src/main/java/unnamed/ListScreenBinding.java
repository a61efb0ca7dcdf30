/*
 * Holds the views of the fragment_trusted layout and creates them in one of two ways: from an
 * already inflated root, or by inflating the layout and optionally attaching it to a parent. The
 * constructor resolves each field by id once, so callers read fields directly and need no further
 * lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.light.R;

/**
 * Views of layout fragment_trusted (the trusted list screen).
 */
public final class ListScreenBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final TextView selectedItemsCount;
    @NonNull
    public final ImageView deselectAll;
    @NonNull
    public final ImageView selectAll;
    @NonNull
    public final LinearLayout removeFromProtected;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final View emptyListBg;

    /**
     * requireViewById throws IllegalArgumentException when an id is absent from root, so a layout
     * lacking any of these eight views fails here and never yields a half-filled binding.
     */
    public ListScreenBinding(@NonNull View root) {
        this.root = root;
        this.backBtn = root.requireViewById(R.id.backBtn);
        this.selectedItemsCount = root.requireViewById(R.id.selectedItemsCount);
        this.deselectAll = root.requireViewById(R.id.deselectAll);
        this.selectAll = root.requireViewById(R.id.selectAll);
        this.removeFromProtected = root.requireViewById(R.id.removeFromProtected);
        this.actionsContainer = root.requireViewById(R.id.actionsContainer);
        this.recycler = root.requireViewById(R.id.recycler);
        this.emptyListBg = root.requireViewById(R.id.emptyListBg);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to build the root's layout params
        // but does not add the root yet.
        View root = inflater.inflate(R.layout.fragment_trusted, parent, false);
        // Attaching is done by hand only when asked for and a parent exists, so a null parent
        // simply returns an unattached binding.
        if (attachToParent && parent != null) parent.addView(root);
        return new ListScreenBinding(root);
    }
}
