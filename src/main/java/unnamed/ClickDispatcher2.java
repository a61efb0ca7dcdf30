/*
 * Click listener whose behaviour is picked by kind: 0 toggles the privacy fragment's checkbox flag
 * and then asks it to update its binding state, and any other kind forwards the clicked view to
 * the target.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PrivacyFragment privacyFragment = (PrivacyFragment) target;
                // Flip the flag before updateBindingState so that call sees the new value.
                privacyFragment.checkboxChecked = !privacyFragment.checkboxChecked;
                privacyFragment.updateBindingState();
                return;
            default:
                ((com.zmaticoo.sdk.flow.components.banner.h) target).a(view);
                return;
        }
    }
}
