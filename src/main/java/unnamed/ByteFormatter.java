/*
 * Function that, for kind 0, renders a Byte as two lowercase hex digits, e.g. 10 becomes "0a" and
 * -1 becomes "ff"; any other kind returns null.
 */
package unnamed;

import java.util.Arrays;

public final class ByteFormatter implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object candidate) {
        switch (this.kind) {
            case 0: {
                Object[] args = new Object[1];
                Byte value = (Byte) candidate;
                args[0] = value;
                value.byteValue();
                String format = String.format("%02x", Arrays.copyOf(args, 1));
                return format;
            }
        }
        return null;
    }
}
