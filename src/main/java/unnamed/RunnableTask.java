/*
 * Runnable that holds three arguments and, depending on kind, passes them to one of two static SDK
 * calls: kind 0 goes to an ironSource method that takes a Context, and any other kind goes to an
 * AppLovin network method that takes a postback listener.
 */
package unnamed;

import android.content.Context;

import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.Ae;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public RunnableTask(int kind, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (kind) {
            case 0:
                // Argument order must match each call's parameter types, or the casts throw
                // ClassCastException.
                Ae.k((Context) first, (com.ironsource.te) second, (com.ironsource.re) third);
                return;
            default:
                com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b) first,
                        (com.applovin.impl.sdk.network.d) second, (AppLovinPostbackListener) third);
                return;
        }
    }
}
