/*
 * ConstraintLayout helper that can push its own visibility and elevation onto the views it
 * references. g records from the layout attributes whether android:visibility or android:elevation
 * was set. onAttachedToWindow then applies those values to each referenced view found in the
 * parent ConstraintLayout. Later setVisibility and setElevation calls run d on that parent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R.styleable;

public abstract class VisibilityElevationLayer extends androidx.constraintlayout.widget.c {
    /**
     * Set only when the layout attributes include android:elevation; until then elevation is not
     * propagated on attach.
     */
    public boolean applyElevation;
    public boolean applyVisibility;

    public VisibilityElevationLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void e(ConstraintLayout layout) {
        d(layout);
    }

    @Override
    public void g(AttributeSet attrs) {
        super.g(attrs);
        // Null attrs, as when the view is built in code, leave both flags false.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    applyVisibility = true;
                } else if (attr == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    applyElevation = true;
                }
            }
            // The TypedArray must be recycled once read, because its storage is pooled.
            a.recycle();
        }
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void updateConstraints(ConstraintContainer layout, int childId, int visibility) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                // Visibility and elevation are read once, so referenced views take this helper's
                // values as of attach time.
                int visibility = getVisibility();
                float elevation = getElevation();

                // Propagate this helper's visibility and elevation to each referenced view
                for (int i = 0; i < c; i++) {
                    final int id = b[i];
                    // Ids that resolve to null are skipped.
                    View view = container.b.get(id);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }

                        // Elevation is added to the view's current translationZ, so a view at 2
                        // with elevation 4 ends at 6; zero or negative elevation changes nothing.
                        if (applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // d runs only when the parent is a ConstraintLayout; with any other parent, or none,
        // nothing more happens.
        if (parent != null && parent instanceof ConstraintLayout) {
            d((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            d((ConstraintLayout) parent);
        }
    }
}
