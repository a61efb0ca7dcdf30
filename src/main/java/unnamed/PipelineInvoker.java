/*
 * Function1 that captures a data source, transformer, validator and fallback. When invoked, it
 * passes them with its argument to a static yads.u41 helper and returns that result.
 */
package unnamed;

public final class PipelineInvoker implements Function1 {
    public final yads.x41 dataSource;
    public final yads.my1 transformer;
    public final yads.qy1 validator;
    public final yads.my1 fallback;

    /**
     * The constructor takes the fallback before the validator, unlike the field order, so callers
     * must follow this parameter order.
     */
    public PipelineInvoker(yads.x41 dataSource, yads.my1 transformer, yads.my1 fallback, yads.qy1 validator) {
        this.dataSource = dataSource;
        this.transformer = transformer;
        this.validator = validator;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object validParam) {
        yads.qy1 validator = this.validator;
        yads.my1 fallback = this.fallback;
        return yads.u41.a(this.dataSource, this.transformer, validator, fallback, validParam);
    }
}
