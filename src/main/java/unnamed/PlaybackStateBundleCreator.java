/*
 * Rebuilds an androidx.media3.common.q.b from a Bundle, reading each field with a default when its
 * key is absent. Also holds two static string helpers.
 */
package unnamed;

import android.os.Bundle;

import java.io.FileNotFoundException;

public final class PlaybackStateBundleCreator implements androidx.media3.common.d.a {
    @Override
    public final androidx.media3.common.d fromBundle(Bundle bundle) {
        int i = bundle.getInt(androidx.media3.common.q.b.i, 0);
        // This value is used when the key is missing.
        long j = bundle.getLong(androidx.media3.common.q.b.j, -9223372036854775807L);
        long j2 = bundle.getLong(androidx.media3.common.q.b.k, 0L);
        boolean flag = bundle.getBoolean(androidx.media3.common.q.b.l, false);
        Bundle bundle2 = bundle.getBundle(androidx.media3.common.q.b.m);
        // A nested bundle is decoded through the a.m factory. Without one, the shared a.g instance
        // is used.
        androidx.media3.common.a adData = bundle2 != null
                ? (androidx.media3.common.a) androidx.media3.common.a.m.fromBundle(bundle2) : androidx.media3.common.a.g;
        androidx.media3.common.q.b result = new androidx.media3.common.q.b();
        // The first two arguments of i are passed as null. The remaining values come from the
        // bundle.
        result.i(null, null, i, j, j2, adData, flag);
        return result;
    }

    /**
     * Returns everything in sb, including earlier content. For example, i=3, i2=4, str="w=" and
     * str2=",h=" on an empty builder gives "w=3,h=4".
     */
    public static String appendLabeledInts(int i, int i2, String str, String str2, StringBuilder sb) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    public static void throwFileNotFound(Object obj, String str) throws FileNotFoundException {
        // Always throws. The message is str followed by the string form of obj.
        throw new FileNotFoundException(new StringBuilder(str).append(obj).toString());
    }
}
