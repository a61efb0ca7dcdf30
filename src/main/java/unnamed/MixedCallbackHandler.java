/*
 * One class implementing several callback interfaces. invoke dispatches on kind, fromBundle builds
 * androidx.media3.common.l, and a list check delegates to yads.rh1.a; it also has static hash and
 * throw helpers. The two-argument constructor ignores its arguments and fixes kind at 0.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MixedCallbackHandler implements ListenerGroup.Event, androidx.media3.common.d.a, yads.n53, yads.c03 {
    public final int kind;

    public MixedCallbackHandler(AnalyticsListener.EventInfo eventInfo, EventDetails details) {
        kind = 0;
    }

    /**
     * For a map hash of h, i = 1 and i2 = 31, the result is (h + 1) * 31.
     */
    public static int scaledMapHash(Map map, int i, int i2) {
        return (map.hashCode() + i) * i2;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean a(List list) {
        return yads.rh1.a(list);
    }

    @Override
    public final androidx.media3.common.d fromBundle(Bundle bundle) {
        // The bundle's int under n.b must be 1. A missing key reads as -1 and fails the check.
        Checks.checkArgument(bundle.getInt(androidx.media3.common.n.b, -1) == 1);
        float f = bundle.getFloat(androidx.media3.common.l.e, -1.0f);
        // A float of -1 means the key was absent, so the no-argument constructor is used.
        androidx.media3.common.l value = f == -1.0f ? new androidx.media3.common.l() : new androidx.media3.common.l(f);
        return value;
    }

    @Override
    public void invoke(Object o) {
        // Kind 0 only casts and null-checks the listener. Every other kind calls onSeekProcessed.
        switch (kind) {
            case 0:
                ((AnalyticsListener) o).getClass();
                return;
            default:
                ((com.google.android.exoplayer2.v.c) o).onSeekProcessed();
                return;
        }
    }

    public MixedCallbackHandler(int i) {
        kind = i;
    }
}
