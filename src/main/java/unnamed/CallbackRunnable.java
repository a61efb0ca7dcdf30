/*
 * Stores a code, a target and an argument so a one-argument call can be deferred to run(). run
 * casts both objects to the types the chosen branch expects and makes that call. Codes 0, 1 and 2
 * have their own branches, and every other code falls to default, which passes the argument as a
 * String.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final Object argument;
    public final Object target;

    public CallbackRunnable(int n, Object object, Object object2) {
        this.target = object;
        this.argument = object2;
        this.action = n;
    }

    @Override
    public final void run() {
        Object object = this.argument;
        Object object2 = this.target;
        switch (this.action) {
            default: {
                ((com.zmaticoo.sdk.video.exo.audio.v)object2).b((String)object);
                break;
            }
            case 0: {
                ((qh0)object2).F((lx2)object, e67.a);
                break;
            }
            case 1: {
                yads.g84.a((yads.g84)object2, (yads.i5)object);
                break;
            }
            case 2: {
                ((com.zmaticoo.sdk.base.common.mraid.v2.s0)object2).c((String)object);
            }
        }
    }
}
