/*
 * Passes an Android MeasurementManager straight to MeasurementApi and adds no members; the
 * API-level lint checks are suppressed.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
class MeasurementManagerWrapper(
    manager: MeasurementManager,
) : MeasurementApi(manager)
