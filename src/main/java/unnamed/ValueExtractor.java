/*
 * Kotlin one-argument function that, for kind 0, returns a TrashItem's name.
 */
package unnamed;

public final class ValueExtractor implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ValueExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The argument must be a TrashItem when kind is 0.
                String str = ((TrashItem) obj).getName();
                // A null name becomes an empty string.
                return str == null ? "" : str;
        }
        // Kinds other than 0 fall through to here and return null.
        return null;
    }
}
