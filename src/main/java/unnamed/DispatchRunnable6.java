/*
 * Runnable that runs one of two calls chosen by kind: 0 passes target and argument to
 * ImageDownload.b, and any other value calls b on target with argument. Both objects are cast only
 * when run executes, so a pairing that does not match the kind fails at that point with
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable6(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageDownload.b((ImageDownload)this.target, (TaskCompletionSource)this.argument);
                break;
            default:
                ((com.zmaticoo.sdk.video.exo.source.d0)this.target).b((com.zmaticoo.sdk.video.exo.extractor.q)this.argument);
                break;
        }
    }
}
