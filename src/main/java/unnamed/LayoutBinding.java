package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View holder for one layout. Every field is non-null and is set once, in the constructor.
 */
public final class LayoutBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title2;

    /**
     * Parameter order differs from field order, so callers must pass the views in the order listed
     * here, not the order the fields are declared.
     */
    public LayoutBinding(@NonNull LinearLayout mainLayout, @NonNull LinearLayout container, @NonNull TextView title,
                         @NonNull ImageView logo, @NonNull RelativeLayout footer,
                         @NonNull TextView message, @NonNull TextView title2,
                         @NonNull LinearLayout content) {
        this.mainLayout = mainLayout;
        this.container = container;
        this.title = title;
        this.logo = logo;
        this.footer = footer;
        this.message = message;
        this.title2 = title2;
        this.content = content;
    }
}
