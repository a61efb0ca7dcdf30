/*
 * One object that serves as three listeners, each forwarding to the stored target cast to a
 * different type. A new Firebase token goes to FirebaseMessaging.d, three longs go to yads.i74.a,
 * and a boolean with two Void values goes to com.applovin.impl.y1.l. Only the callback matching
 * the target's type avoids a ClassCastException.
 */
package unnamed;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class MultiListener implements FirebaseInstanceIdInternal.NewTokenListener, yads.nv, com.applovin.impl.x4.b {
    public final Object f$0;

    public MultiListener(Object obj) {
        this.f$0 = obj;
    }

    @Override
    public final void a(long j, long j2, long j3) {
        ((yads.i74) this.f$0).a(j, j2, j3);
    }

    @Override // com.google.firebase.iid.internal.FirebaseInstanceIdInternal.NewTokenListener
    public final void onNewToken(String str) {
        FirebaseMessaging.d((FirebaseMessaging) this.f$0, str);
    }

    @Override
    public final void a(boolean z, Object obj, Object obj2) {
        com.applovin.impl.y1.l((com.applovin.impl.y1) this.f$0, z, (Void) obj, (Void) obj2);
    }
}
