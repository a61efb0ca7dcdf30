/*
 * Computes (param + ratio·x)·e^(scale·x) + base as a one-argument function; for example, param 1,
 * ratio 2, scale 0, base 3 and x 1 give (1 + 2)·1 + 3 = 6.
 */
package unnamed

import kotlin.jvm.internal.Lambda

import kotlin.math.exp

class ExponentialCurveFunction(
    private val param: Double,
    private val ratio: Double,
    private val scale: Double,
    private val base: Double
) : Lambda<Double>(1), (Double) -> Double {

    override fun invoke(x: Double): Double {
        val model = param + ratio * x
        return model * exp(scale * x) + base
    }
}
