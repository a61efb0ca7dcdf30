/*
 * Holds a target, an argument and an action code, and run() casts both objects to the pair of
 * types that code selects and makes one call. Code 0 passes a WebView to a static method of an ad
 * view class. Any other code passes an end card template object to its owner.
 */
package unnamed;

import android.webkit.WebView;

public final class DispatchRunnable13 implements Runnable {
    public final int action;
    public final Object argument;
    public final Object target;

    @Override
    public final void run() {
        Object object = this.target;
        Object object2 = this.argument;
        switch (this.action) {
            default: {
                ((com.zmaticoo.sdk.flow.components.endcard.template.d)object).b((com.zmaticoo.sdk.flow.components.endcard.template.c)object2);
                break;
            }
            case 0: {
                com.applovin.impl.adview.a.s((com.applovin.impl.adview.a)object, (WebView)object2);
                break;
            }
        }
    }

    public DispatchRunnable13(int n, Object object, Object object2) {
        this.target = object;
        this.argument = object2;
        this.action = n;
    }
}
