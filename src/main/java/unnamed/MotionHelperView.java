/*
 * Constraint helper that reads onShow and onHide flags from XML and, when progress is set,
 * resolves the ids in b into views taken from the parent layout.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R.styleable;

public final class MotionHelperView extends androidx.constraintlayout.widget.c implements je4.c {
	public boolean onShow;
	public boolean onHide;
	public float progress;
	public View[] relatedViews;

	@Override
	public final void g(AttributeSet attrs) {
		super.g(attrs);
		// Without attrs, both flags keep their current values.
		if (attrs != null) {
			TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
			int indexCount = array.getIndexCount();

			for (int i = 0; i < indexCount; ++i) {
				int index = array.getIndex(i);
				// Only attributes present in the XML are visited, and each flag falls back to its
				// current value.
				if (index == R.styleable.MotionHelper_onShow) {
					this.onShow = array.getBoolean(index, this.onShow);
				} else if (index == R.styleable.MotionHelper_onHide) {
					this.onHide = array.getBoolean(index, this.onHide);
				}
			}

			// Recycling returns the TypedArray to the pool; it must not be read after this.
			array.recycle();
		}

	}

	public float getProgress() {
		return this.progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
		int count = this.c;
		int i = 0;
		if (count > 0) {
			// With a positive c, the view must be attached and its parent must be a
			// ConstraintLayout, or the cast fails.
			ConstraintLayout parent = (ConstraintLayout) this.getParent();
			View[] views = this.h;
			// h is reallocated only when missing or not of length c, so repeated calls reuse it.
			if (views == null || views.length != this.c) {
				this.h = new View[this.c];
			}

			for (int j = 0; j < this.c; ++j) {
				int id = this.b[j];
				this.h[j] = parent.b.get(id);
			}

			this.relatedViews = this.h;

			for (; i < this.c; ++i) {
				View view = this.relatedViews[i];
			}
		} else {
			ViewGroup parent = (ViewGroup) this.getParent();
			int childCount = parent.getChildCount();

			for (; i < childCount; ++i) {
				parent.getChildAt(i);
			}
		}

	}

	protected MotionHelperView() {
		super(null);
	}
}
