/*
 * Casts each accepted value to a Result and passes it to the callback, substituting a Result built
 * with -3 when the value is null.
 */
package unnamed;

public final class ResultConsumer implements ValueConsumer2 {
    public final ResultCallback callback;

    public ResultConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        OperationResults.Result result = (OperationResults.Result) obj;
        if (result == null) {
            result = new OperationResults.Result(-3);
        }
        this.callback.onResult(result);
    }
}
