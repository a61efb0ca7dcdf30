/*
 * Collects unrelated static helpers next to two interface callbacks: an image-loader lookup, two
 * always-throwing exception builders, a decoder that rebuilds a media3 object from a Bundle, and a
 * throwable check handed to AppMetrica.
 */
package unnamed;

import android.os.Bundle;

public final class CommonBundleable implements androidx.media3.common.d.a, io.appmetrica.analytics.impl.u6
{
    public static com.mbridge.msdk.foundation.same.image.b getImageLoader() {
        return com.mbridge.msdk.foundation.same.image.b.a(com.mbridge.msdk.foundation.controller.c.n().d());
    }

    /**
     * Always throws. The message is the prefix followed by the value, so value 7 with "bad: "
     * gives "bad: 7".
     */
    public static void throwNumberFormat(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new NumberFormatException(text);
    }

    /**
     * Always throws. The four objects are appended after the message with no separators between
     * them.
     */
    public static void throwIllegalState(String message, Object first, Object second, Object third, Object fourth) {
        String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalStateException(text.toString());
    }

    @Override
    public androidx.media3.common.d fromBundle(Bundle bundle) {
        TrackGroupCreator creator = androidx.media3.common.r.i;
        // The nested bundle is required: getClass() throws NullPointerException when the key is
        // absent.
        Bundle bundle2 = bundle.getBundle(androidx.media3.common.u.a.g);
        bundle2.getClass();
        androidx.media3.common.r rVar = (androidx.media3.common.r) creator.fromBundle(bundle2);
        int[] intArray = bundle.getIntArray(androidx.media3.common.u.a.h);
        int i = rVar.b;
        // A missing int array falls back to a zero-filled array sized by rVar.b, so b = 3 gives
        // {0, 0, 0}. The boolean array below gets the same false-filled default.
        intArray = (int[]) ObjectUtils.firstNonNull(intArray, new int[i]);
        boolean[] booleanArray = (boolean[]) ObjectUtils.firstNonNull(bundle.getBooleanArray(androidx.media3.common.u.a.i), new boolean[i]);
        // An absent flag reads as false.
        boolean z = bundle.getBoolean(androidx.media3.common.u.a.j, false);
        return new androidx.media3.common.u.a(rVar, z, intArray, booleanArray);
    }

    @Override
    public boolean a(Throwable th) {
        return io.appmetrica.analytics.impl.v2.a(th);
    }
}
