/*
 * Exposes a DEFAULT constant of 0. When the class loads, it builds SimpleDateFormat instances for
 * month/day, full-date and 24-hour time patterns in slash, dash and Chinese-character styles.
 */
package com.kwai.network.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {

    public static final int DEFAULT = 0;

    static {
        // Locale.US makes the digits and symbols in these patterns independent of the device
        // locale.
        final Locale local = Locale.US;
        SimpleDateFormat MMdd = new SimpleDateFormat("MM/dd", local);
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy/MM/dd", local);
        SimpleDateFormat MMddCn = new SimpleDateFormat("MM月dd日", local);
        SimpleDateFormat yyyyMMddCn = new SimpleDateFormat("yyyy年MM月dd日", local);
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", local);
        SimpleDateFormat MMddXi = new SimpleDateFormat("MM-dd", local);
        SimpleDateFormat yyyyMMddXi = new SimpleDateFormat("yyyy-MM-dd", local);
    }
}
