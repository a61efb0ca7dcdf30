/*
 * Base type whose subclasses handle an input together with a ResultReceiver.
 */
package unnamed

import android.os.ResultReceiver

abstract class ResultHandler<ContractType, LaunchInputType> {
    public abstract fun handle(input: Any?, wrappedInput: ResultReceiver)
}
