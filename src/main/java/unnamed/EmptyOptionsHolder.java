/*
 * Shared, prebuilt JSON reader option sets built from one and from two empty-string names.
 */
package unnamed;

public final class EmptyOptionsHolder {
    public static final JsonReader.Options EMPTY_KEY_OPTIONS = JsonReader.Options.of("");
    public static final JsonReader.Options EMPTY_KEY_PAIR_OPTIONS = JsonReader.Options.of("", "");
}
