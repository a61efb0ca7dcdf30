/*
 * Holds final, non-null references to nine views of one layout, covering header, content and
 * footer sections, texts, images and a Lottie animation view. Callers can use the views without
 * looking them up, and the constructor only stores its arguments.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class ListItemBinding2 {

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature and not the field list. Swapping two views of the same type, such as the title and
     * subtitle texts, would still compile.
     */
    public ListItemBinding2(
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull RelativeLayout emptyLayout,
            @NonNull ImageView arrowImage,
            @NonNull LottieAnimationView animationView,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView subtitleText) {
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.emptyLayout = emptyLayout;
        this.arrowImage = arrowImage;
        this.animationView = animationView;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
    }
}
