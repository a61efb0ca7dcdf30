/*
 * Passes a String through wf6.f0, toString and rf6.k; a null input returns null without calling
 * either.
 */
package unnamed;

public final class StringTrimFunction implements dq2 {
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        if (str != null) {
            String trimmed = wf6.f0(str).toString();
            if (trimmed != null) {
                return rf6.k(trimmed);
            }
        }
        return null;
    }
}
