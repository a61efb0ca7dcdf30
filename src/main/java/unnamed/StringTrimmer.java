/*
 * Returns the string argument trimmed by StringUtils2.trim; a null argument throws
 * NullPointerException.
 */
package unnamed;

public final class StringTrimmer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;

        str.getClass();
        return StringUtils2.trim(str).toString();
    }
}
