/*
 * Rebuilds a media3 ad group from a Bundle, and also acts as a one-argument callback that forwards
 * its value. fromBundle reads each ad-group field by its key and replaces absent arrays with empty
 * ones before constructing the group.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Bundleable;

import java.util.ArrayList;

import yads.d24;

public final class BundleCreator implements Bundleable.Creator, yads.d03 {
    /**
     * Appends the float and then the character, and returns the builder's whole contents; for
     * example, "x=" with 1.5 and 's' gives "x=1.5s".
     */
    public static String appendFloatAndChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Absent long, int and boolean keys read as 0 or false through the Bundle getters.
        long timeUs = bundle.getLong(AdPlaybackState.AdGroup.FIELD_TIME_US);
        int count = bundle.getInt(AdPlaybackState.AdGroup.FIELD_COUNT);
        int originalCount = bundle.getInt(AdPlaybackState.AdGroup.FIELD_ORIGINAL_COUNT);
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.FIELD_URIS);
        int[] intArray = bundle.getIntArray(AdPlaybackState.AdGroup.FIELD_STATES);
        long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.FIELD_DURATIONS_US);
        long contentResumeOffsetUs = bundle.getLong(AdPlaybackState.AdGroup.FIELD_CONTENT_RESUME_OFFSET_US);
        boolean isServerSideInserted = bundle.getBoolean(AdPlaybackState.AdGroup.FIELD_IS_SERVER_SIDE_INSERTED);
        // Missing states, URIs or durations become empty arrays, so the AdGroup constructor never
        // receives null for any of the three.
        if (intArray == null) {
            intArray = new int[0];
        }
        return new AdPlaybackState.AdGroup(timeUs, count, originalCount, intArray,
                parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
                longArray == null ? new long[0] : longArray, contentResumeOffsetUs, isServerSideInserted);
    }

    /**
     * Casts the value and hands it on; a value of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object value) {
        yads.rw1.a((d24) value);
    }
}
