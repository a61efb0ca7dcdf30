/*
 * Transform that wraps each ResultSource input in a new ResultWrapper.
 */
package unnamed;

public final class ResultMapper3 implements Transform {
    @Override
    public final Object apply(Object obj) {
        return new ResultWrapper((ResultSource) obj);
    }
}
