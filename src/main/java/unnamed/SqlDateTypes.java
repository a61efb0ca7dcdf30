/*
 * Probes once, at class load, whether java.sql.Date can be loaded, then publishes the result
 * together with converters and adapter factories for the SQL date types. Callers should check
 * isSupported first, because every other field is null when the probe fails.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlDateTypes {
    public static final boolean isSupported;
    public static DateAdapter.DateKind sqlDateType;
    public static DateAdapter.DateKind timestampType;
    public static SqlDateAdapter.Factory dateFactory;
    public static SqlTimeAdapter.Factory timeFactory;
    public static DateToTimestampAdapter.Factory timestampFactory;

    static {
        boolean z;
        try {
            // On runtimes without java.sql, Class.forName throws ClassNotFoundException, which is
            // caught here rather than failing class initialisation.
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException e) {
            z = false;
        }
        isSupported = z;
        if (z) {
            // Each kind rebuilds its SQL subclass from the millisecond value of a plain Date, so
            // the instant is kept.
            sqlDateType = new DateAdapter.DateKind(Date.class) {
                @Override
                public final java.util.Date convert(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            timestampType = new DateAdapter.DateKind(Timestamp.class) {
                @Override
                public final java.util.Date convert(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            dateFactory = SqlDateAdapter.FACTORY;
            timeFactory = SqlTimeAdapter.FACTORY;
            timestampFactory = DateToTimestampAdapter.FACTORY;
        } else {
            sqlDateType = null;
            timestampType = null;
            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }
    }
}
