/*
 * Adapts a callback of the ad library's interface. Each call casts the object argument and passes
 * it to the owner's method, together with the stored listener and the second parameter.
 */
package unnamed;

import yads.f24;

public final class ResultCallbackForwarder implements yads.e03 {
    public final yads.nh0 owner;
    public final f24 listener;

    public ResultCallbackForwarder(yads.nh0 owner, yads.rw1 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void a(Object obj, yads.s42 param) {
        f24 listener = this.listener;
        yads.ie response = (yads.ie) obj;
        this.owner.a(listener, response, param);
    }
}
