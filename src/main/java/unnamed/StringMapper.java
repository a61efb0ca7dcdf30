/*
 * Mapper that passes each String value to yads.aa1.a and returns its result.
 */
package unnamed;

public final class StringMapper implements Function1 {

    @Override
    public final Object invoke(Object value) {
        String text = (String)value;
        return yads.aa1.a(text);
    }

}
