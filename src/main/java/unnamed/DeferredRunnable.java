/*
 * Runnable that picks one of two external static calls by its type tag. Type 0 passes the two
 * stored objects to e84. Any other type passes them to a mediation helper, the second cast to
 * Activity; a mismatched object fails the cast.
 */
package unnamed;

import android.app.Activity;

import yads.e84;

public final class DeferredRunnable implements Runnable {

    public final int type;
    public final Object predicate;
    public final Object getter;

    public DeferredRunnable(int type, Object predicate, Object getter) {
        this.type = type;
        this.predicate = predicate;
        this.getter = getter;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> e84.a((yads.v6) predicate, (e84) getter);
            default -> com.applovin.impl.mediation.h.d((com.applovin.impl.mediation.h) predicate, (Activity) getter);
        }
    }
}
