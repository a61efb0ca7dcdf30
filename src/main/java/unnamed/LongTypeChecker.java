/*
 * Implements yads.z95 by casting the object to Long for yads.nv3.a, and provides a helper that
 * joins four strings in order.
 */
package unnamed;

public final class LongTypeChecker implements yads.z95 {
    @Override
    public boolean a_5(Object o) {
        return yads.nv3.a((Long) o);
    }

    public static String concat(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }
}
