package unnamed;

public interface Mapper<I, O> {
    /**
     * Apply this mapping and return the result.
     */
    O apply(I input);
}
