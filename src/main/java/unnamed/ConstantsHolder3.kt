/*
 * Declares an interface extending gf6 that has an empty companion object.
 */
package unnamed

interface ConstantsHolder3 : gf6 {
    companion object
}
