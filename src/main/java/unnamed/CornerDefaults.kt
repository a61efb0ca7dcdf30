/*
 * Holds one shared default radius, a Fraction built from 0.2f.
 */
package unnamed

object CornerDefaults {
    val defaultRadius: Fraction = Fraction(0.2f)
}
