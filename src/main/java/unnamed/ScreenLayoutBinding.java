package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds direct references to the views of one screen layout, with rootFrame as the layout's root.
 * Every field is final, must be non-null, and is set once in the constructor. Nothing here
 * creates, finds or changes views; it only groups them for callers.
 */
public final class ScreenLayoutBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * The animated view is a Lottie view rather than a plain ImageView, so callers can drive
     * Lottie animations through it.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView extraIcon;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * The list view and the scroll view are separate fields. Neither one is derived from the
     * other.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView buttonIcon;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Arguments are assigned in declaration order. Many parameters share a type (several
     * TextViews, ImageViews and LinearLayouts), so swapping two of them still compiles but
     * silently binds the wrong view. Keep every caller's argument order exactly in step with this
     * list.
     */
    public ScreenLayoutBinding(
            @NonNull
        FrameLayout rootFrame,
            @NonNull
        TextView titleText,
            @NonNull
        LinearLayout topLayout,
            @NonNull
        LinearLayout headerLayout,
            @NonNull
        LottieAnimationView animationView,
            @NonNull
        TextView messageText,
            @NonNull
        ImageView leftIcon,
            @NonNull
        LinearLayout contentLayout,
            @NonNull
        TextView leftText,
            @NonNull
        ImageView iconImage,
            @NonNull
        TextView subtitleText,
            @NonNull
        ProgressBar progressBar,
            @NonNull
        TextView captionText,
            @NonNull
        ImageView extraIcon,
            @NonNull
        TextView extraText,
            @NonNull
        TextView secondaryText,
            @NonNull
        ImageView statusIcon,
            @NonNull
        ConstraintLayout mainLayout,
            @NonNull
        LinearLayout extraLayout,
            @NonNull
        LinearLayout bottomLayout,
            @NonNull
        RecyclerView listView,
            @NonNull
        NestedScrollView scrollView,
            @NonNull
        ImageView buttonIcon,
            @NonNull
        TextView buttonText,
            @NonNull
        ImageView rightIcon,
            @NonNull
        ImageView closeIcon,
            @NonNull
        TextView statusText,
            @NonNull
        LinearLayout buttonLayout,
            @NonNull
        TextView footerText,
            @NonNull
        TextView tertiaryText,
            @NonNull
        LinearLayout footerLayout) {
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.headerLayout = headerLayout;
        this.animationView = animationView;
        this.messageText = messageText;
        this.leftIcon = leftIcon;
        this.contentLayout = contentLayout;
        this.leftText = leftText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.captionText = captionText;
        this.extraIcon = extraIcon;
        this.extraText = extraText;
        this.secondaryText = secondaryText;
        this.statusIcon = statusIcon;
        this.mainLayout = mainLayout;
        this.extraLayout = extraLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.scrollView = scrollView;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.statusText = statusText;
        this.buttonLayout = buttonLayout;
        this.footerText = footerText;
        this.tertiaryText = tertiaryText;
        this.footerLayout = footerLayout;
    }

}
