/*
 * Holds exception helpers. throwKotlinNothing runs ResultChecks.throwOnFailure on the result and
 * then returns a new KotlinNothingValueException. throwIllegalArgument always throws, with the
 * message, then place, then r as a char.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class ThrowUtils {
    public static KotlinNothingValueException throwKotlinNothing(Object myResult) {
        ResultChecks.throwOnFailure(myResult);
        return new KotlinNothingValueException();
    }

    public static void throwIllegalArgument(final int r, final Object place, final String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(place).append((char) r).toString());
    }
}
