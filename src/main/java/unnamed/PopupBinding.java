package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the popup layout. Every field is final, declared non-null and set once.
 */
public final class PopupBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final RelativeLayout headerLayout;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    @androidx.annotation.NonNull
    public final TextView bodyView;
    @androidx.annotation.NonNull
    public final LinearLayout footerLayout;

    /**
     * Three LinearLayouts and three TextViews share types, so swapped arguments still compile but
     * bind the wrong views. Keep the parameter order.
     */
    public PopupBinding(
            @androidx.annotation.NonNull LinearLayout rootLayout,
            @androidx.annotation.NonNull LinearLayout contentLayout,
            @androidx.annotation.NonNull TextView titleView,
            @androidx.annotation.NonNull RelativeLayout headerLayout,
            @androidx.annotation.NonNull TextView subtitleView,
            @androidx.annotation.NonNull TextView bodyView,
            @androidx.annotation.NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
        this.footerLayout = footerLayout;
    }
}
