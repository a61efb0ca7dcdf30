/*
 * Sets the unit width of a localized ICU number formatter to NARROW and returns the resulting
 * settings.
 */
package unnamed;

import android.icu.number.LocalizedNumberFormatter;
import android.icu.number.NumberFormatter;
import android.icu.number.NumberFormatterSettings;

public final class NumberFormatUtils {
    public static NumberFormatterSettings withNarrowUnitWidth(LocalizedNumberFormatter receiver) {
        return receiver.unitWidth(NumberFormatter.UnitWidth.NARROW);
    }
}
