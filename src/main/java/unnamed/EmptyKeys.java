/*
 * Holds three shared JsonFieldReader.Options constants, built once, with two, four and five names,
 * all of them empty strings.
 */
package unnamed;

public final class EmptyKeys {

    public static final JsonFieldReader.Options EMPTY_PAIR = JsonFieldReader.Options.of("", "");

    public static final JsonFieldReader.Options EMPTY_QUAD = JsonFieldReader.Options.of("", "", "", "");

    public static final JsonFieldReader.Options EMPTY_QUINT = JsonFieldReader.Options.of("", "", "", "", "");
}
