package unnamed

import kotlin.math.ceil
import kotlin.math.floor

/**
 * Packs the bits of two floats into one long, the first value in the high word.
 */
fun packFloats(val1: Float, val2: Float): Long =
    (val1.toBits().toLong() shl 32) or
            (val2.toBits().toLong() and 0xFFFFFFFF)

/**
 * Rounds the value away from zero and returns the negated integer.
 */
fun negatedRoundedInt(value: Float): Int {
    // Example: 2.1 takes ceil to give 3 and returns -3, while -2.1 takes floor to give -3 and
    // returns 3.
    val intValue = if (value >= 0) ceil(value).toInt() else floor(value).toInt()
    return -intValue
}
