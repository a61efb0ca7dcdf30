/*
 * Rebuilds a media3 object of type h from a Bundle by reading each field under its own key into a
 * builder, then constructing the result from that builder. Absent keys fall back to the values of
 * the default instance h.K. A list of byte arrays is read as a numbered key series, and the nested
 * color bundle is decoded by its own reader. The class also serves as two more single-method
 * callbacks, one testing a Long through yads.ck1.d and one passing a request to a network helper.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;

import java.util.ArrayList;

public final class FormatBundleDecoder implements androidx.media3.common.d.a, yads.z95, com.zmaticoo.sdk.okhttp3.o {

    @Override
    public boolean a_5(Object object) {
        // Unboxing means a null argument throws NullPointerException.
        return yads.ck1.d(((Long) object).longValue());
    }

    /**
     * The message is the prefix followed by both arguments' string forms, e.g. "bad: " with 3 and
     * 4 gives "bad: 34"; the method never returns normally.
     */
    public static void throwWithMessage(Object arg1, Object arg2, String message) {
        String text = new StringBuilder(message).append(arg1).append(arg2).toString();
        throw new IllegalArgumentException(text);
    }

    @Override
    public com.zmaticoo.sdk.okhttp3.p a(com.zmaticoo.sdk.okhttp3.d request) {
        return com.zmaticoo.sdk.base.network.d1.a(request);
    }

    @Override
    public androidx.media3.common.d fromBundle(Bundle bundle) {
        androidx.media3.common.h defaults = androidx.media3.common.h.K;
        androidx.media3.common.h.a builder = new androidx.media3.common.h.a();
        // The class loader is set before any read so the Parcelable values fetched below, the
        // metadata and the DRM data, can be unmarshalled.
        if (bundle != null) {
            ClassLoader classLoader = MediaBundleSupport.class.getClassLoader();
            int sdkLevel = PlatformInfo.sdkLevel;
            bundle.setClassLoader(classLoader);
        }
        // Strings use the default only when the key is absent or maps to null, while getInt,
        // getLong and getFloat take the default as their own fallback argument.
        String s = bundle.getString(androidx.media3.common.h.L);
        builder.a = s == null ? defaults.b : s;
        s = bundle.getString(androidx.media3.common.h.M);
        builder.b = s == null ? defaults.c : s;
        s = bundle.getString(androidx.media3.common.h.N);
        builder.c = s == null ? defaults.d : s;
        builder.d = bundle.getInt(androidx.media3.common.h.O, defaults.e);
        builder.e = bundle.getInt(androidx.media3.common.h.P, defaults.f);
        builder.f = bundle.getInt(androidx.media3.common.h.Q, defaults.g);
        builder.g = bundle.getInt(androidx.media3.common.h.R, defaults.h);
        s = bundle.getString(androidx.media3.common.h.S);
        builder.h = s == null ? defaults.j : s;
        Metadata metadata = (Metadata) bundle.getParcelable(androidx.media3.common.h.T);
        builder.i = metadata == null ? defaults.k : metadata;
        s = bundle.getString(androidx.media3.common.h.U);
        builder.j = s == null ? defaults.l : s;
        s = bundle.getString(androidx.media3.common.h.V);
        builder.k = s == null ? defaults.m : s;
        builder.l = bundle.getInt(androidx.media3.common.h.W, defaults.n);
        ArrayList list = new ArrayList<>();
        int index = 0;
        // Entries are stored under the key plus a base-36 index until one is missing.
        while (true) {
            // Example: indexes 0 to 11 give suffixes _0 through _9, then _a and _b; reading stops
            // at the first missing suffix, so entries after a gap are never read.
            byte[] entry = bundle.getByteArray(androidx.media3.common.h.X + "_" + Integer.toString(index, 36));
            if (entry == null) {
                break;
            }
            list.add(entry);
            ++index;
        }

        builder.m = list;
        // The DRM data has no default and is null when its key is absent.
        builder.n = (DrmInitData) bundle.getParcelable(androidx.media3.common.h.Y);
        builder.o = bundle.getLong(androidx.media3.common.h.Z, defaults.q);
        builder.p = bundle.getInt(androidx.media3.common.h.a0, defaults.r);
        builder.q = bundle.getInt(androidx.media3.common.h.b0, defaults.s);
        builder.r = bundle.getFloat(androidx.media3.common.h.c0, defaults.t);
        builder.s = bundle.getInt(androidx.media3.common.h.d0, defaults.u);
        builder.t = bundle.getFloat(androidx.media3.common.h.e0, defaults.v);
        // This byte array also has no default, so an absent key leaves it null.
        builder.u = bundle.getByteArray(androidx.media3.common.h.f0);
        builder.v = bundle.getInt(androidx.media3.common.h.g0, defaults.x);
        Bundle colorBundle = bundle.getBundle(androidx.media3.common.h.h0);
        // The color field is assigned only when its nested bundle exists; otherwise the builder's
        // field is left as it was.
        if (colorBundle != null) {
            builder.w = (androidx.media3.common.e) androidx.media3.common.e.p.fromBundle(colorBundle);
        }
        builder.x = bundle.getInt(androidx.media3.common.h.i0, defaults.z);
        builder.y = bundle.getInt(androidx.media3.common.h.j0, defaults.A);
        builder.z = bundle.getInt(androidx.media3.common.h.k0, defaults.B);
        builder.A = bundle.getInt(androidx.media3.common.h.l0, defaults.C);
        builder.B = bundle.getInt(androidx.media3.common.h.m0, defaults.D);
        builder.C = bundle.getInt(androidx.media3.common.h.n0, defaults.E);
        builder.E = bundle.getInt(androidx.media3.common.h.p0, defaults.G);
        builder.F = bundle.getInt(androidx.media3.common.h.q0, defaults.H);
        builder.G = bundle.getInt(androidx.media3.common.h.o0, defaults.I);

        return new androidx.media3.common.h(builder);
    }
}
