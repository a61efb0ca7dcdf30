/*
 * Reads a float from the JSON input, multiplies it by the scale f and rounds to the nearest int;
 * e.g. 1.5 at scale 3 gives 4.5, which rounds to 5.
 */
package unnamed;

import java.io.IOException;

public final class RoundedFloatReader implements ValueParser {
    public static final RoundedFloatReader INSTANCE = new RoundedFloatReader();

    @Override
    public final Object parse(JsonInput reader, float f) throws IOException {
        return Math.round(JsonValues.readFloat(reader) * f);
    }
}
