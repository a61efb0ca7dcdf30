/*
 * Click listener that opens the privacy policy using the clicked view's context.
 */
package unnamed;

import android.view.View;

public final class ContextClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View widget) {
        LinkOpener.openPrivacyPolicy(widget.getContext());
    }
}
