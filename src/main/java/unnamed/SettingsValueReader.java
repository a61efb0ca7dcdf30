/*
 * One kind code serves two interfaces. The boolean check sends a Long to yads.a01.c when kind is
 * 1, and otherwise sends a Double to yads.w41.a. The string lookup reads a Settings.Secure value
 * by key.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsValueReader implements yads.z95, com.applovin.impl.sdk.m.d
{
    public final int kind;

    public SettingsValueReader(int kind)
    {
        this.kind = kind;
    }

    /**
     * The number is appended after the text, so the message "code " with 5 gives "code 5".
     */
    public static void throwIllegalState(final int i, final String message) {
        throw new IllegalStateException(new StringBuilder().append(message).append(i).toString().toString());
    }

    @Override
    public boolean a(Object arg)
    {
        switch(this.kind) {
            case 1:
                return yads.a01.c((Long) arg);
            default:
                return yads.w41.a(((Double) arg).doubleValue());
        }
    }

    @Override
    public String a(ContentResolver resolver, String key) {
        return Settings.Secure.getString(resolver, key);
    }

}
