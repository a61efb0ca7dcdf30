/*
 * Supplies one shared hh1 instance, built on the first call from that call's context. Later calls
 * return the stored hh1.t whatever context they carry.
 */
package unnamed;

import android.content.Context;

public final class DatabaseProvider implements ValueGetter3 {
    public final Context context;

    public DatabaseProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        com.google.common.collect.l staticList = hh1.n;
        hh1 instance;
        // lazily creates the shared instance
        synchronized (hh1.class) {
            // The null check and the assignment sit inside the same lock, so callers that meet
            // here cannot build two instances.
            if (hh1.t == null) {
                hh1.a builder = new hh1.a(context);
                hh1.t = new hh1(builder.a, builder.b, builder.c, builder.d, builder.e);
            }
            instance = hh1.t;
        }
        return instance;
    }
}
