/*
 * Kind 0 reports whether a string is non-empty. Any other kind maps a yads entry through
 * yads.EntryMapper.
 */
package unnamed;

public final class FilterFunction implements Function1 {
    public final int kind;

    public FilterFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                String text = (String) input;
                return text.length() > 0;
            }
            default:
                return yads.EntryMapper.map((yads.Entry) input);
        }
    }
}
