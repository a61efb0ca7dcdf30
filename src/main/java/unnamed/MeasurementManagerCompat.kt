/*
 * Wraps a platform MeasurementManager in the shared base class, with API-level lint checks
 * suppressed.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
class MeasurementManagerCompat(manager: MeasurementManager) :
    MeasurementManagerBase(manager)
