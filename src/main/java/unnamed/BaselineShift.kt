/*
 * Value type holding one Float multiplier, with equality, hashing and text form all derived from
 * that multiplier alone.
 */
package unnamed

/**
 * Defines a baseline shift.
 *
 * @param multiplier the shift multiplier.
 */
public class BaselineShift(public val multiplier: Float) {

    override fun equals(other: Any?): Boolean {
        if (other !is BaselineShift) return false
        // Float.equals compares by value bits, so NaN equals NaN and 0f differs from -0f, which
        // keeps equality consistent with hashCode.
        return this.multiplier.equals(other.multiplier)
    }

    override fun hashCode(): Int {
        return multiplier.hashCode()
    }

    override fun toString(): String {
        return "BaselineShift(multiplier=$multiplier)"
    }
}
