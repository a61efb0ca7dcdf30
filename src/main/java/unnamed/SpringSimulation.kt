/*
 * Advances a damped spring by deltaT milliseconds from a given position and velocity toward
 * finalPosition. It uses the overdamped, critically damped or underdamped solution, chosen by
 * dampingRatio. The result packs the new position's float bits into the high 32 bits and the new
 * velocity's bits into the low 32.
 */
package unnamed

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

// Internal state of the spring
class SpringSimulation {
    // Spring constants.
    @JvmField
    var naturalFrequency: Double = 0.0

    @JvmField
    var dampedFrequency = 0.0

    @JvmField
    var finalPosition = 0f

    // Multipliers to calculate position based on different solutions to the
    // second order spring ODE
    @JvmField
    var root1 = 0.0

    @JvmField
    var root2 = 0.0

    // Damping ratio of the spring
    @JvmField
    var dampingRatio = 0f

    // Whether the roots and the damped frequency have been computed
    @JvmField
    var started = false

    fun computePositionAndVelocity(
        position: Float,
        velocity: Float,
        deltaT: Long,
    ): Long {
        // Roots and dampedFrequency are computed once, on the first call. Changing
        // naturalFrequency or dampingRatio afterwards does not update them while started stays
        // true.
        if (!started) {
            // Float.MAX_VALUE marks an unset final position; the call then reports an illegal
            // state and returns 0.
            if (finalPosition == Float.MAX_VALUE) {
                CoroutineError.illegalState("Error: Final position of the spring must be set before the animation starts")
                return 0
            }
            val ratioSquared = dampingRatio.toDouble() * dampingRatio
            if (dampingRatio > 1) {
                // Example: dampingRatio 2 and naturalFrequency 1 give root1 = sqrt(3) − 2 ≈ −0.268
                // and root2 = −2 − sqrt(3) ≈ −3.732.
                root1 = sqrt(ratioSquared - 1) * naturalFrequency + -dampingRatio * naturalFrequency
                root2 = -dampingRatio * naturalFrequency - sqrt(ratioSquared - 1) * naturalFrequency
            } else if (dampingRatio >= 0 && dampingRatio < 1) {
                dampedFrequency = sqrt(1 - ratioSquared) * naturalFrequency
            }
            started = true
        }
        // Works in displacement from finalPosition and in seconds, so deltaT 16 gives t = 0.016;
        // finalPosition is added back at the end.
        val l = position - finalPosition
        val t = deltaT / 1000.0
        val newPosition: Double
        val newVelocity: Double
        if (dampingRatio > 1) {
            val coeffA = (root2 * l - velocity) / (root2 - root1)
            val coeffB = l - coeffA
            newPosition = exp(root1 * t) * coeffA + exp(root2 * t) * coeffB
            newVelocity = exp(root1 * t) * (coeffA * root1) + exp(root2 * t) * (coeffB * root2)
        } else if (dampingRatio == 1f) {
            val coeffA = l
            val coeffB = naturalFrequency * l + velocity
            val positionFactor = coeffB * t + coeffA
            newPosition = exp(-naturalFrequency * t) * positionFactor
            newVelocity = exp(-naturalFrequency * t) * coeffB +
                exp(-naturalFrequency * t) * positionFactor * -naturalFrequency
        } else {
            val coeffA = l
            val coeffB = (dampingRatio * naturalFrequency * l + velocity) * (1 / dampedFrequency)
            val cosCoeff = cos(dampedFrequency * t)
            val sinCoeff = sin(dampedFrequency * t)
            newPosition = exp(-dampingRatio * naturalFrequency * t) * (sinCoeff * coeffB + cosCoeff * coeffA)
            newVelocity = (cosCoeff * (coeffB * dampedFrequency) + sinCoeff * (-dampedFrequency * coeffA)) *
                exp(-dampingRatio * naturalFrequency * t) +
                -naturalFrequency * newPosition * dampingRatio
        }
        val velocityOut = newVelocity.toFloat()
        val positionOut = (newPosition + finalPosition).toFloat()
        // Masking the velocity bits stops its sign extension from overwriting the position half.
        return (positionOut.toBits().toLong() shl 32) or (velocityOut.toBits().toLong() and 0xffffffffL)
    }
}
