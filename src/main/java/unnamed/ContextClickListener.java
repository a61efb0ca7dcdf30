/*
 * Click listener that ignores the clicked view and calls AdRedirectHelper.openPrivacyPolicy with
 * the context given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final Context context;

    public ContextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        AdRedirectHelper.openPrivacyPolicy(this.context);
    }
}
