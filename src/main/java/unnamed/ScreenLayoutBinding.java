/*
 * Binding that looks up each view of the screen once, in the constructor, and exposes them as
 * final fields. Instances come from bind, for a view that is already inflated, or from inflate,
 * which inflates the layout first. Both end in the same constructor, so a layout missing any of
 * the ids fails at construction instead of leaving a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.light.R;

/**
 * Views of layout fragment_trash (the trash screen).
 */
public final class ScreenLayoutBinding {
    /**
     * Returned as the binding's root; it is the same object as the view passed to the constructor.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView actionBtn;
    @NonNull
    public final LinearLayout actionBtnContainer;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final TextView autoDeleteAfterTxt;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final LinearLayout centerInfo;
    @NonNull
    public final TextView centerInfoDescription;
    @NonNull
    public final ImageView centerInfoImg;
    @NonNull
    public final TextView centerInfoTitle;
    @NonNull
    public final ProgressBar cleanStatusProgressBar;
    @NonNull
    public final TextView cleanStatusProgressText;
    @NonNull
    public final ImageView deselectAll;
    @NonNull
    public final TextView foundItemsCount;
    @NonNull
    public final TextView foundItemsSize;
    @NonNull
    public final TextView goToSettingBtn;
    @NonNull
    public final ConstraintLayout loaderAnimationContainer;
    @NonNull
    public final LinearLayout premiumBanner;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LinearLayout recyclerContainer;
    @NonNull
    public final TextView restore;
    @NonNull
    public final TextView searchStatus;
    @NonNull
    public final ImageView selectAll;
    @NonNull
    public final TextView selectAllBtn;
    @NonNull
    public final TextView selectedItemsCount;
    @NonNull
    public final LinearLayout sizeInfoContainer;
    @NonNull
    public final TextView totalRemovedTxt;
    @NonNull
    public final TextView trashFullTxt;
    @NonNull
    public final LinearLayout trashInfoContainer;

    /**
     * Each lookup uses View.requireViewById, which searches rootView's own hierarchy and throws
     * IllegalArgumentException when an id has no match. That call needs API level 28 or higher.
     */
    public ScreenLayoutBinding(@NonNull View rootView) {
        // The root view must be a LinearLayout; a root of any other type throws ClassCastException
        // here, before any lookup.
        this.root = (LinearLayout) rootView;
        this.actionBtn = rootView.requireViewById(R.id.actionBtn);
        this.actionBtnContainer = rootView.requireViewById(R.id.actionBtnContainer);
        this.actionsContainer = rootView.requireViewById(R.id.actionsContainer);
        this.animation = rootView.requireViewById(R.id.animation);
        this.autoDeleteAfterTxt = rootView.requireViewById(R.id.autoDeleteAfterTxt);
        this.backBtn = rootView.requireViewById(R.id.backBtn);
        this.centerInfo = rootView.requireViewById(R.id.centerInfo);
        this.centerInfoDescription = rootView.requireViewById(R.id.centerInfoDescription);
        this.centerInfoImg = rootView.requireViewById(R.id.centerInfoImg);
        this.centerInfoTitle = rootView.requireViewById(R.id.centerInfoTitle);
        this.cleanStatusProgressBar = rootView.requireViewById(R.id.cleanStatusProgressBar);
        this.cleanStatusProgressText = rootView.requireViewById(R.id.cleanStatusProgressText);
        this.deselectAll = rootView.requireViewById(R.id.deselectAll);
        this.foundItemsCount = rootView.requireViewById(R.id.foundItemsCount);
        this.foundItemsSize = rootView.requireViewById(R.id.foundItemsSize);
        this.goToSettingBtn = rootView.requireViewById(R.id.goToSettingBtn);
        this.loaderAnimationContainer = rootView.requireViewById(R.id.loaderAnimationContainer);
        this.premiumBanner = rootView.requireViewById(R.id.premiumBanner);
        this.progressContainer = rootView.requireViewById(R.id.progressContainer);
        this.recycler = rootView.requireViewById(R.id.recycler);
        this.recyclerContainer = rootView.requireViewById(R.id.recyclerContainer);
        this.restore = rootView.requireViewById(R.id.restore);
        this.searchStatus = rootView.requireViewById(R.id.searchStatus);
        this.selectAll = rootView.requireViewById(R.id.selectAll);
        this.selectAllBtn = rootView.requireViewById(R.id.selectAllBtn);
        this.selectedItemsCount = rootView.requireViewById(R.id.selectedItemsCount);
        this.sizeInfoContainer = rootView.requireViewById(R.id.sizeInfoContainer);
        this.totalRemovedTxt = rootView.requireViewById(R.id.totalRemovedTxt);
        this.trashFullTxt = rootView.requireViewById(R.id.trashFullTxt);
        this.trashInfoContainer = rootView.requireViewById(R.id.trashInfoContainer);
    }

    @NonNull
    public static ScreenLayoutBinding bind(@NonNull View rootView) {
        return new ScreenLayoutBinding(rootView);
    }

    @NonNull
    public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the call returns the layout's own root rather than
        // the parent, while the parent still supplies the layout parameters. The view is then
        // added by hand only when attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.fragment_trash, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ScreenLayoutBinding(root);
    }
}
