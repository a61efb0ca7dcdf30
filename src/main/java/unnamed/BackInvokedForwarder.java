/*
 * Forwards each back-invoked event from the platform to the static b method of l, passing the
 * owner supplied at construction.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedForwarder implements OnBackInvokedCallback {
    public final com.vungle.ads.internal.ui.l owner;

    public BackInvokedForwarder(com.vungle.ads.internal.ui.l owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackInvoked() {
        com.vungle.ads.internal.ui.l.b(this.owner);
    }

}
