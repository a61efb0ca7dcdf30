/*
 * Serves two unrelated interfaces. a_5 tests a Long with one of two static checks chosen by kind,
 * and a reads a named string from the global system settings table.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

public final class LongSettingFilter implements yads.z95, com.applovin.impl.sdk.m.d {
    public final int kind;

    public LongSettingFilter(int predicate) {
        this.kind = predicate;
    }

    @Override
    public boolean a_5(Object obj) {
        // The argument must be a Long or a ClassCastException follows; for kinds other than 0,
        // null fails on longValue.
        Long l = (Long) obj;
        switch (this.kind) {
            case 0:
                return yads.a01.d(l);
            default:
                return yads.w41.a(l.longValue());
        }
    }

    @Override
    public String a(ContentResolver contentResolver, String str) {
        return Settings.Global.getString(contentResolver, str);
    }
}
