/*
 * A Runnable that chooses one of two static calls by type. Type 0 passes the target as Crashlytics
 * UserMetadata, and any other type passes it as a Runnable to a second static method.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

public final class RunnableDispatcher implements Runnable {
    public final int type;
    public final Object target;

    public RunnableDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                UserMetadata.a((UserMetadata) target);
                return;
            default:
                com.kwai.network.a.xc.a((Runnable) target);
                return;
        }
    }
}
