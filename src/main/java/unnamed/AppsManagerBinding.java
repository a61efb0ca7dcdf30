package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the apps manager layout. Every reference is non-null and set once in the
 * constructor.
 */
public final class AppsManagerBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final NativeAdBinding nativeAdBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final NativeAdBinding nativeAdBinding2;

    @NonNull
    public final NativeAdBinding nativeAdBinding3;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final NoPermissionsHintBinding noPermissionsHint;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView footerText;

    /**
     * Arguments map to fields by position. Three share the NativeAdBinding type and five share
     * ImageView, so swapping two of them still compiles but binds the wrong view.
     */
    public AppsManagerBinding(@NonNull FrameLayout rootView, @NonNull TextView appsManagerTitle, @NonNull LinearLayout appsManagerHeader, @NonNull ToolbarBinding toolbar, @NonNull LinearLayout footer, @NonNull LottieAnimationView hubble, @NonNull ImageView hubbleNoPermission, @NonNull NativeAdBinding hubbleNativeBanner1, @NonNull ProgressBar hubbleCycle, @NonNull TextView hubbleMessage, @NonNull ImageView iconClose, @NonNull ImageView iconInfo, @NonNull NativeAdBinding hubbleNativeBanner, @NonNull NativeAdBinding hubbleNativeBanner2, @NonNull LinearLayout temporaryUnlockBox, @NonNull TextView temporaryUnlockTitle, @NonNull ImageView iconArrow, @NonNull NoPermissionsHintBinding layoutNoPermissionsHint, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerView, @NonNull ImageView logo, @NonNull TextView appsManagerSubtitle, @NonNull TextView footerTextView) {
        this.root = rootView;
        this.titleView = appsManagerTitle;
        this.headerLayout = appsManagerHeader;
        this.toolbarBinding = toolbar;
        this.footerLayout = footer;
        this.lottieView = hubble;
        // iconView holds the hubbleNoPermission image, and lottieView holds the hubble animation.
        this.iconView = hubbleNoPermission;
        // The field suffixes do not follow the parameter names. nativeAdBinding holds
        // hubbleNativeBanner1, nativeAdBinding2 holds hubbleNativeBanner, and nativeAdBinding3
        // holds hubbleNativeBanner2.
        this.nativeAdBinding = hubbleNativeBanner1;
        this.progressBar = hubbleCycle;
        this.messageView = hubbleMessage;
        this.closeButton = iconClose;
        this.infoIcon = iconInfo;
        this.nativeAdBinding2 = hubbleNativeBanner;
        this.nativeAdBinding3 = hubbleNativeBanner2;
        // bottomLayout and label hold the temporary unlock box and its title.
        this.bottomLayout = temporaryUnlockBox;
        this.label = temporaryUnlockTitle;
        this.arrowIcon = iconArrow;
        this.noPermissionsHint = layoutNoPermissionsHint;
        this.contentLayout = layoutContent;
        this.emptyLayout = layoutEmpty;
        this.recyclerView = recyclerView;
        this.logoView = logo;
        this.subtitleView = appsManagerSubtitle;
        this.footerText = footerTextView;
    }
}
