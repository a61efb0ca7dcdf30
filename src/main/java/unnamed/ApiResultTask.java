/*
 * Runnable that holds one call, with its receiver, argument and extra object bound in, until an
 * executor or handler runs it. The integer tag picks the call. The constructor keeps all three
 * objects by reference. run() casts each one to the type that its branch expects.
 */
package unnamed;

import com.zmaticoo.sdk.base.network.AdResponse;
import com.zmaticoo.sdk.flow.api.ApiResultCallback;
import com.zmaticoo.sdk.flow.api.DatabaseApiProvider;

public final class ApiResultTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object arg;
    public final Object extra;

    public ApiResultTask(int i, Object receiver, Object arg, Object extra) {
        this.kind = i;
        this.receiver = receiver;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object extra = this.extra;
        Object arg = this.arg;
        Object receiver = this.receiver;
        // Tag 0 calls f on a DatabaseApiProvider with a response and a callback. Every other tag
        // takes the default branch, so the objects passed with those tags must fit that branch's
        // casts, or a ClassCastException is thrown.
        switch (i) {
            case 0:
                ((DatabaseApiProvider) receiver).f((AdResponse) arg, (ApiResultCallback) extra);
                return;
            default:
                com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) receiver, (com.vungle.ads.internal.model.j3) arg, (com.vungle.ads.internal.network.o) extra);
                return;
        }
    }
}
