/*
 * Formats a Byte as exactly two lowercase hex digits when kind is 0; any other kind returns null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public final class ByteToHexFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ByteToHexFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                byte b = ((Byte) obj).byteValue();
                // Masking with 255 turns the signed byte into 0..255, so byte -1 becomes 255 and
                // prints "ff", and 10 prints "0a".
                Object[] copy = Arrays.copyOf(new Object[]{b & 255}, 1);
                return String.format(Locale.US, "%02x", Arrays.copyOf(copy, copy.length));
        }
        return null;
    }
}
