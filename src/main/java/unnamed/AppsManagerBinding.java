/*
 * Gives typed, non-null references to every view of the fragment_apps_manager layout, taken either
 * from an existing root view or from a freshly inflated one.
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
 * Holds the views of the apps manager layout (fragment_apps_manager). Every reference is non-null
 * and set once in the constructor.
 */
public final class AppsManagerBinding {

    @NonNull
    public final View root;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final TextView foundItemsCount;

    @NonNull
    public final TextView foundItemsSize;

    @NonNull
    public final TextView selectedItemsCount;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final LinearLayout centerInfo;

    @NonNull
    public final TextView centerInfoMessage;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout actionsContainer;

    @NonNull
    public final LinearLayout addToProtected;

    @NonNull
    public final LinearLayout actionBtnContainer;

    @NonNull
    public final TextView actionBtn;

    /**
     * Each lookup uses requireViewById, which throws IllegalArgumentException when the ID is
     * absent, so a layout lacking any of these views fails here instead of leaving a null field.
     */
    public AppsManagerBinding(@NonNull View root) {
        this.root = root;
        this.backBtn = root.requireViewById(R.id.backBtn);
        this.foundItemsCount = root.requireViewById(R.id.foundItemsCount);
        this.foundItemsSize = root.requireViewById(R.id.foundItemsSize);
        this.selectedItemsCount = root.requireViewById(R.id.selectedItemsCount);
        this.progressContainer = root.requireViewById(R.id.progressContainer);
        this.centerInfo = root.requireViewById(R.id.centerInfo);
        this.centerInfoMessage = root.requireViewById(R.id.centerInfoMessage);
        this.recycler = root.requireViewById(R.id.recycler);
        this.actionsContainer = root.requireViewById(R.id.actionsContainer);
        this.addToProtected = root.requireViewById(R.id.addToProtected);
        this.actionBtnContainer = root.requireViewById(R.id.actionBtnContainer);
        this.actionBtn = root.requireViewById(R.id.actionBtn);
    }

    @NonNull
    public static AppsManagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false so the parent still supplies layout
        // parameters. It is then attached by hand only when attachToParent is true and parent is
        // non-null; a null parent skips attaching silently.
        View root = inflater.inflate(R.layout.fragment_apps_manager, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new AppsManagerBinding(root);
    }
}
