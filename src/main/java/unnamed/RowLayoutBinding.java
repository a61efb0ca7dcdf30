package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RowLayoutBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RelativeLayout badgeLayout;

    @NonNull
    public final TextView countView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public RowLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
                            @NonNull TextView titleView, @NonNull ImageView iconView,
                            @NonNull RelativeLayout badgeLayout, @NonNull TextView countView,
                            @NonNull TextView subtitleView, @NonNull LinearLayout footerLayout) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.badgeLayout = badgeLayout;
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.footerLayout = footerLayout;
    }
}
