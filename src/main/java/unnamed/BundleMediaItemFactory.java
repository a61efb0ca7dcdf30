/*
 * Groups unrelated static helpers and callback implementations in one class. The helpers read JSON
 * settings, log and throw exceptions; the callbacks create a PersonalizedTipsFragment, read a
 * media3 object from a Bundle and delegate two checks to yads helpers.
 */
package unnamed;

import android.os.Bundle;

import com.ironsource.mediationsdk.logger.IronLog;

import java.util.ConcurrentModificationException;
import java.util.List;

import org.json.JSONObject;

public final class BundleMediaItemFactory implements androidx.media3.common.d.a, FragmentSource, yads.z95, yads.c03 {
    public static JSONObject optJsonOrEmpty(com.applovin.impl.m5 settings, String str) {
        return settings.a(str, new JSONObject());
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * capacity only sizes the StringBuilder. The message names the subfield index and obj.
     */
    public static void throwMissingSubfield(int capacity, int index, Object obj) {
        throw new IllegalStateException(new StringBuilder(capacity).append((Object) "Source subfield ").append(index).append((Object) " is present but null: ").append(obj).toString());
    }

    /**
     * first and second are appended to builder, so any text already in it is logged too, and the
     * builder stays changed after the call.
     */
    public static void logVerbose(StringBuilder builder, String first, String second, IronLog ironLog) {
        builder.append(first);
        builder.append(second);
        ironLog.verbose(builder.toString());
    }

    @Override
    public boolean a_5(Object obj) {
        return yads.bh1.a(((Long) obj).longValue());
    }

    @Override
    public Object createHolder(androidx.fragment.app.f factory) {
        // getClass only forces a NullPointerException on a null factory; the factory is otherwise
        // unused.
        factory.getClass();
        return new PersonalizedTipsFragment();
    }

    @Override
    public androidx.media3.common.d fromBundle(Bundle bundle) {
        // When a key is missing, the long fields default to -9223372036854775807 and the float
        // fields to -3.4028235E38F, which is -Float.MAX_VALUE.
        return new androidx.media3.common.j.e(bundle.getLong(((androidx.media3.common.j.e) null).h,
                -9223372036854775807L), bundle.getLong(((androidx.media3.common.j.e) null).i, -9223372036854775807L),
                bundle.getLong(((androidx.media3.common.j.e) null).j, -9223372036854775807L),
                bundle.getFloat(((androidx.media3.common.j.e) null).k, -3.4028235E38F),
                bundle.getFloat(((androidx.media3.common.j.e) null).l, -3.4028235E38F));
    }

    @Override
    public boolean a(List list) {
        return yads.en1.a(list);
    }
}
