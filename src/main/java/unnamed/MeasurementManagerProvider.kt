/*
 * A function object that builds a MeasurementManagerWrapper from the platform MeasurementManager
 * for the context captured at construction.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.content.Context
import java.util.Objects

class MeasurementManagerProvider(private val context: Context) : (Context) -> MeasurementManagerWrapper {
    override fun invoke(context: Context): MeasurementManagerWrapper {
        // Uses the captured context, not the argument.
        val obj = MeasurementManager.get(this.context)
        // requireNonNull throws NullPointerException when get returns null, so a null is never
        // wrapped.
        return MeasurementManagerWrapper(Objects.requireNonNull(obj))
    }
}
