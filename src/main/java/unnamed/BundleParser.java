/*
 * Implements three unrelated callback interfaces and adds two static string helpers. fromBundle
 * rebuilds a TrackGroupArray from a bundled list, appendAll appends three strings to a shared
 * builder, and throwJsonError always throws a JsonIOException.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.gson.JsonIOException;

import java.util.ArrayList;

public final class BundleParser implements ListenerSet.Event, Bundleable.Creator, yads.nu {

    @Override
    public final yads.ou a(Bundle bundle) {
        return yads.i45.a(bundle);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Integer.toString(0, 36) is the key "0". When no list is stored under it, the result is
        // an empty TrackGroupArray.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        if (parcelableArrayList == null) {
            return new TrackGroupArray();
        }
        return new TrackGroupArray((TrackGroup[]) BundleableUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList).toArray(new TrackGroup[0]));
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public static String appendAll(String str, String str2, StringBuilder sb, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        // The result includes anything already in sb, followed by str, str2 and str3 in that
        // order.
        return sb.toString();
    }

    public static void throwJsonError(Object obj, String str) {
        throw new JsonIOException(new StringBuilder(str).append(obj.toString()).toString());
    }
}
