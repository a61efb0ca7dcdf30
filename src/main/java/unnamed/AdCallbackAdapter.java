/*
 * Holds two untyped values and hands them to one of two static handlers. The Activity callback
 * passes them with the activity cast to the waterfalls list screen. invoke passes them with the
 * incoming value instead.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

import java.util.List;

// Forwards two callback kinds to their handlers with the stored values.
public final class AdCallbackAdapter implements yads.d03, com.applovin.impl.d.b {
    /**
     * This is cast to a different type on each path. An instance only works for the path whose
     * types it was built with, and the other path throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public AdCallbackAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(Activity activity) {
        com.applovin.impl.q.b((com.applovin.impl.n) this.first, (com.applovin.impl.sdk.l) this.second,
                (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override
    public void invoke(Object value) {
        yads.nh0.a((yads.ge) this.first, (List) this.second, (yads.ie) value);
    }
}
