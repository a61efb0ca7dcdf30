/*
 * A target and a second object are carried into a Runnable. Kind 0 passes a WeakReference and a
 * Function1 to Ef.b. Any other kind hands the Exception to the video object's a method.
 */
package unnamed;

import com.ironsource.Ef;

import java.lang.ref.WeakReference;

public final class WeakDispatchRunnable
implements Runnable {
    public final int kind;
    public final Object target;
    public final Object receiver;

    public WeakDispatchRunnable(int kind, Object target, Object receiver) {
        this.kind = kind;
        this.target = target;
        this.receiver = receiver;
    }


    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                // The break stops kind 0 from also running the default branch and casting the
                // WeakReference to the video type.
                Ef.b((WeakReference) target, (Function1) this.receiver);
            break;
            default:
                ((com.zmaticoo.sdk.video.exo.video.w) target).a((Exception) this.receiver);
        }
        return;

    }
}
