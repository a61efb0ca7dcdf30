/*
 * Mapper that casts each input to SourceValue and wraps it in a new ValueWrapper.
 */
package unnamed;

public final class WrapperMapper implements Mapper {
    @Override
    public final Object apply(Object obj) {
        return new ValueWrapper((SourceValue) obj);
    }
}
