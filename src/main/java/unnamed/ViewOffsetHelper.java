/*
 * Keeps a view shifted from its laid-out position: updateOffsets moves it so its top equals
 * layoutTop + offsetTop and its left equals layoutLeft.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
	public final View view;
	public int layoutTop;
	public int layoutLeft;
	public int offsetTop;

	public ViewOffsetHelper(View view) {
		this.view = view;
	}

	public final void updateOffsets() {
		int offsetTop = this.offsetTop;
		View view = this.view;
		int layoutTop = this.layoutTop;
		WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.sViewPropertyAnimatorMap;
		// E.g. layoutTop 100, offsetTop 20 and a current top of 110 give a shift of 20 - 10 = 10,
		// so the view ends at 120.
		view.offsetTopAndBottom(offsetTop - (view.getTop() - layoutTop));
		view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
	}
}
