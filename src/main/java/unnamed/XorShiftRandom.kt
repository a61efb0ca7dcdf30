/*
 * An xorshift generator whose five state words shift down one place on each nextInt call. Its
 * result adds a counter that grows by a fixed step per call, and nextBits keeps the high bits of
 * nextInt.
 */
package unnamed

import java.io.Serializable
import kotlin.random.Random

class XorShiftRandom : Random(), Serializable {
    @JvmField
    var x = 0
    @JvmField
    var y = 0
    @JvmField
    var z = 0
    @JvmField
    var w = 0
    @JvmField
    var v = 0

    @JvmField
    var addend = 0

    override fun nextBits(bits: Int): Int {
        // With bits 0 the mask is 0; without it, ushr 32 shifts by nothing and would return the
        // whole int.
        val mask = -bits shr 31
        val numeric = 32 - bits
        return nextInt().ushr(numeric).and(mask)
    }

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        v = t xor (t shl 1) xor v0 xor (v0 shl 4)
        addend += 362437
        return v + addend
    }
}
