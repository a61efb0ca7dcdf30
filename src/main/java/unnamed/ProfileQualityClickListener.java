/*
 * Click listener bound to one list position: choosing a position other than owner.u passes
 * owner.t[index] to d.b, and every click dismisses l_2.
 */
package unnamed;

import android.view.View;

public final class ProfileQualityClickListener implements View.OnClickListener {
	public final int index;
	public final com.google.android.exoplayer2.ui.d.d_2 owner;

	public ProfileQualityClickListener(com.google.android.exoplayer2.ui.d.d_2 owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		com.google.android.exoplayer2.ui.d outerScope = this.owner.this$0;
		int selectedIndex = this.owner.u;
		int index = this.index;
		// Clicking the index equal to owner.u only dismisses.
		if (index != selectedIndex) {
			com.google.android.exoplayer2.ui.d.b(outerScope, this.owner.t[index]);
		}

		outerScope.l_2.dismiss();
	}
}
