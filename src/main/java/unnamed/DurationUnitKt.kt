/*
 * Converts values between DurationUnit scales through each unit's TimeUnit, which the suppression
 * makes reachable, and turns counts into milliseconds capped at Long.MAX_VALUE / 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.time.DurationUnit

fun convert(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
    // This is how many target units fit in one source unit. It is 0 when the target is coarser, as
    // with seconds to minutes, so the else branch divides by the 60 seconds per minute instead.
    val scale = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
    return if (scale > 0) {
        value * scale
    } else {
        value / sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit)
    }
}

fun scaleToMillis(value: Long, unit: DurationUnit): Long {
    val millisMultiplier: Long = when (unit) {
        DurationUnit.DAYS -> 24L * 60 * 60 * 1000
        DurationUnit.HOURS -> 60L * 60 * 1000
        DurationUnit.MINUTES -> 60L * 1000
        DurationUnit.SECONDS -> 1000L
        DurationUnit.MILLISECONDS -> 1L
        else -> throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
    }

    if (value == 0L) return 0L
    if (value == 1L) return millisMultiplier.takeIf { it <= Long.MAX_VALUE / 2 } ?: (Long.MAX_VALUE / 2)
    if (millisMultiplier == 1L) return value.takeIf { it <= Long.MAX_VALUE / 2 } ?: (Long.MAX_VALUE / 2)

    // The product's bit length is at most this sum and at least one less. Below 63 the product
    // fits under the cap, and above 63 it always exceeds the cap.
    val bitMultiplier = 128 - value.countLeadingZeroBits() - millisMultiplier.countLeadingZeroBits()
    if (bitMultiplier < 63) {
        return value * millisMultiplier
    }
    if (bitMultiplier > 63) {
        return Long.MAX_VALUE / 2
    }
    val result = value * millisMultiplier
    return result.takeIf { it <= Long.MAX_VALUE / 2 } ?: (Long.MAX_VALUE / 2)
}
