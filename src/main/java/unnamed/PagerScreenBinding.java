/*
 * Holds the views of a screen made of a root ConstraintLayout, an action button and a ViewPager2.
 * The constructor only stores the references it is given and looks nothing up.
 */
package unnamed;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerScreenBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ViewPager2 viewPager;

    public PagerScreenBinding(
            @NonNull
        ConstraintLayout root,
            @NonNull
        Button actionButton,
            @NonNull
        ViewPager2 viewPager) {
        this.root = root;
        this.actionButton = actionButton;
        this.viewPager = viewPager;
    }

}
