/*
 * A one-argument function whose action code picks the call made with the three stored objects and
 * the incoming argument. Code 0 treats the argument as a Throwable and schedules an error report
 * on the ads implementation's scope. Any other code forwards all four values to a static helper.
 */
package unnamed;

public final class ErrorHandlerFunction implements dq2 {
    public final int action;
    public final Object secondArgument;
    public final Object firstArgument;
    public final Object receiver;

    public ErrorHandlerFunction(int n, Object object, Object object2, Object object3) {
        this.receiver = object;
        this.firstArgument = object2;
        this.secondArgument = object3;
        this.action = n;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.action;
        Object object2 = this.secondArgument;
        Object object3 = this.firstArgument;
        Object object4 = this.receiver;
        switch (n) {
            default: {
                return yads.c41.a((yads.ef1)object4, (yads.hy0)object3, (yads.dt)object2, object);
            }
            case 0: {
                return this.launchErrorReport((AdsImpl)object4, (AdsImpl.DescriptorState)object3, (Deferred2)object2, (Throwable)object);
            }
        }
    }

    /**
     * Builds an ErrorReportBlock from the descriptor state, the deferred value and the throwable,
     * hands it to ec0.c together with adsImpl.scope, and then returns e67.a.
     */
    private final e67 launchErrorReport(AdsImpl adsImpl, AdsImpl.DescriptorState object, Deferred2 object2, Throwable throwable) {
        ec0.c(adsImpl.scope, null, null, new ErrorReportBlock(object, object2, throwable, null), 3);
        return e67.a;
    }
}
