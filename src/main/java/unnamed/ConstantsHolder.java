/*
 * Holds one shared JsonKeyReader.Options instance, created once when the class loads.
 */
package unnamed;

public final class ConstantsHolder {
    public static final JsonKeyReader.Options EMPTY_INFO = JsonKeyReader.Options.of("", "", "", "", "");
}
