/*
 * An immutable value made of a name, two formats and two ints. Equality and hashing cover all five
 * fields. The constructor requires at least one of result and flags to be zero, a non-empty name,
 * and two non-null formats.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class TrackFormatPair {
    public final String name;
    public final com.google.android.exoplayer2.m firstFormat;
    public final com.google.android.exoplayer2.m secondFormat;
    public final int result;
    public final int flags;

    public TrackFormatPair(String name, com.google.android.exoplayer2.m firstFormat, com.google.android.exoplayer2.m secondFormat, int result, int flags) {
        // result 2 with flags 0 passes, and result 0 with flags 5 passes. result 2 with flags 1
        // fails.
        Assertions.checkArgument(result == 0 || flags == 0);
        if (TextUtils.isEmpty(name)) {
            ArgumentErrors.throwIllegal();
            throw null;
        } else {
            this.name = name;
            // getClass throws NullPointerException if a format is null, before any field is
            // assigned.
            firstFormat.getClass();
            this.firstFormat = firstFormat;
            secondFormat.getClass();
            this.secondFormat = secondFormat;
            this.result = result;
            this.flags = flags;
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so an object is never equal to one of a different class.
        if (obj != null && TrackFormatPair.class == obj.getClass()) {
            TrackFormatPair other = (TrackFormatPair) obj;
            if (this.result == other.result && this.flags == other.flags && this.name.equals(other.name) && this.firstFormat.equals(other.firstFormat) && this.secondFormat.equals(other.secondFormat)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from ((527 + result) * 31 + flags) * 31, which is 506447 when result and
        // flags are both 0. That value goes through hashStep with the name, then the first
        // format's hash is added, the sum is multiplied by 31, and the second format's hash is
        // added.
        return this.secondFormat.hashCode() + ((this.firstFormat.hashCode() + CommonHelpers.hashStep((((527 + this.result) * 31) + this.flags) * 31, 31, this.name)) * 31);
    }
}
