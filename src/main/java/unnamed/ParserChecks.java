/*
 * Turns a false condition into a ParserException that carries the given message, so each check
 * takes one line.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

public final class ParserChecks {
    public static void require(@Nullable String str, boolean z) throws ParserException {
        if (!z) {
            throw ParserException.a(null, str);
        }
    }
}
