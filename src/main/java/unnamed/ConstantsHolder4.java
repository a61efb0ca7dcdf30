/*
 * Holds only an empty nested Marker class with no members.
 */
package unnamed;

public final class ConstantsHolder4 {

    public static final class Marker {
    }
}
