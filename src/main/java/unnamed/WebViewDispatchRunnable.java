/*
 * Runnable that defers one of two static calls, chosen by kind. Kind 0 passes the first object and
 * a String to hb.j, and any other kind passes the first object and a WebView to z.b. Both
 * arguments are cast at run time, so they must match the kind.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewDispatchRunnable implements Runnable {
    
    public final int kind;
    
    public final Object first;
    
    public final Object second;
    
    public WebViewDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                com.ironsource.hb.j((com.ironsource.hb) first, (String) second);
                return;
            default:
                com.vungle.ads.internal.ui.z.b((com.vungle.ads.internal.ui.z) first, (WebView) second);
                return;
        }
    }
}
