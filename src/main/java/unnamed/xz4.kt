/*
 * Holds a measured size packed into one Long, a constraint value, and the two coerced dimensions
 * derived from them, and places content through the abstract j0. Its methods read the packed size
 * by taking the high 32 bits as the first dimension and the low 32 bits as the second. Changing
 * the constraint through l0 reruns k0, so the coerced values follow it, but writing d_3 directly
 * does not. Every companion placement helper adds the centring offset from e0 to the requested
 * position before calling j0, and g and h first mirror x for a scope that is not Ltr.
 */
package unnamed

abstract class xz4 {
    @JvmField
    var b: Int = 0

    @JvmField
    var c_3: Int = 0

    @JvmField
    var d_3: Long = m1.b(0, 0)

    @JvmField
    var e: Long = yz4.b

    // Offset that centres the measured size inside the coerced size.
    fun e0(): Long {
        // Example: b of 100 with a measured width of 80 gives (100 - 80) / 2 = 10. Integer
        // division truncates, and a measured size larger than the coerced one gives a negative
        // offset.
        val b = this.b
        val d_3 = this.d_3
        return d50.b((b - (d_3 shr 32).toInt()) / 2, (c_3 - (d_3 and 0xffffffffL).toInt()) / 2)
    }

    /**
     * Returns the first dimension of the measured size, not the coerced b.
     */
    open fun i0(): Int {
        return (d_3 shr 32).toInt()
    }

    fun k0() {
        // Recomputes both coerced dimensions from d_3's halves and four reads of e, so it must run
        // again after either input changes.
        b = hb5.c((d_3 shr 32).toInt(), qy0.g(e), qy0.e(e))
        c_3 = hb5.c((d_3 and 0xffffffffL).toInt(), qy0.f(e), qy0.d(e))
    }

    fun l0(e: Long) {
        // Equal constraints return early, so k0 runs only when the value changes.
        if (this.e == e) {
            return
        }
        this.e = e
        k0()
    }

    /**
     * Receives the final position with the centring offset already added, plus a z index and an
     * optional layer block.
     */
    abstract fun j0(position: Long, zIndex: Float, layerBlock: ((qu2) -> Unit)?)

    /**
     * Supplies the layout direction and the width that the mirroring helpers g and h use.
     */
    abstract class a {

        abstract fun a(): sm3

        abstract fun b(): Int

        // Reports whatever the companion's mutable b and c hold at call time.
        class a_2 : a() {
            override fun a(): sm3 {
                return a.b
            }

            override fun b(): Int {
                return a.c
            }
        }

        companion object {
            @JvmField
            var c: Int = 0

            @JvmField
            val a_4: a_2 = a_2()

            @JvmField
            var b: sm3 = sm3.Ltr

            @JvmStatic
            fun c(target: xz4, x: Int, y: Int, zIndex: Float) {
                // Builds a position from x and y, then adds e0's halves to it component-wise
                // before placing.
                val b = d50.b(x, y)
                val e0 = target.e0()
                target.j0(
                    d50.b(
                        (b shr 32).toInt() + (e0 shr 32).toInt(),
                        (b and 0xffffffffL).toInt() + (e0 and 0xffffffffL).toInt()
                    ),
                    zIndex,
                    null
                )
            }

            @JvmStatic
            fun d(scope: a, target: xz4, x: Int, y: Int) {
                // Ignores scope and places at z index 0.
                c(target, x, y, 0.0f)
            }

            @JvmStatic
            fun e(target: xz4, offset: Long, zIndex: Float) {
                val e0 = target.e0()
                target.j0(
                    d50.b(
                        (offset shr 32).toInt() + (e0 shr 32).toInt(),
                        (offset and 0xffffffffL).toInt() + (e0 and 0xffffffffL).toInt()
                    ),
                    zIndex,
                    null
                )
            }

            @JvmStatic
            fun f(scope: a, target: xz4, offset: Long) {
                e(target, offset, 0.0f)
            }

            // Mirrors the x position when the scope is not left-to-right and has a known width.
            @JvmStatic
            fun g(scope: a, target: xz4, x: Int, y: Int) {
                val b = d50.b(x, y)
                // Example: a scope width of 300, a measured width of 80 and an x of 20 give 300 -
                // 80 - 20 = 200, and y is kept.
                if (scope.a() != sm3.Ltr && scope.b() != 0) {
                    val i2 = scope.b() - (target.d_3 shr 32).toInt()
                    val b1 = d50.b(i2 - (b shr 32).toInt(), (b and 0xffffffffL).toInt())
                    val e0 = target.e0()
                    target.j0(
                        d50.b(
                            (b1 shr 32).toInt() + (e0 shr 32).toInt(),
                            (b1 and 0xffffffffL).toInt() + (e0 and 0xffffffffL).toInt()
                        ),
                        0.0f,
                        null
                    )
                    return
                }
                val e0 = target.e0()
                target.j0(
                    d50.b(
                        (b shr 32).toInt() + (e0 shr 32).toInt(),
                        (b and 0xffffffffL).toInt() + (e0 and 0xffffffffL).toInt()
                    ),
                    0.0f,
                    null
                )
            }

            @JvmStatic
            fun h(scope: a, target: xz4) {
                val a_4 = yz4.a_4
                val b = d50.b(0, 0)
                // Applies the same mirroring as g, but starts from 0,0 and passes yz4.a_4 as the
                // layer block.
                if (scope.a() != sm3.Ltr && scope.b() != 0) {
                    val i = scope.b() - (target.d_3 shr 32).toInt()
                    val b1 = d50.b(i - (b shr 32).toInt(), (b and 0xffffffffL).toInt())
                    val e0 = target.e0()
                    target.j0(
                        d50.b(
                            (b1 shr 32).toInt() + (e0 shr 32).toInt(),
                            (b1 and 0xffffffffL).toInt() + (e0 and 0xffffffffL).toInt()
                        ),
                        0.0f,
                        a_4
                    )
                    return
                }
                val e0 = target.e0()
                target.j0(
                    d50.b(
                        (b shr 32).toInt() + (e0 shr 32).toInt(),
                        (b and 0xffffffffL).toInt() + (e0 and 0xffffffffL).toInt()
                    ),
                    0.0f,
                    a_4
                )
            }

            @JvmStatic
            fun i(scope: a, target: xz4, layerBlock: (qu2) -> Unit) {
                // Unlike h, applies no mirroring, whatever the scope's direction.
                val b = d50.b(0, 0)
                val e0 = target.e0()
                target.j0(
                    d50.b(
                        (b shr 32).toInt() + (e0 shr 32).toInt(),
                        (b and 0xffffffffL).toInt() + (e0 and 0xffffffffL).toInt()
                    ),
                    0.0f,
                    layerBlock
                )
            }

            @JvmStatic
            fun j(target: xz4, offset: Long, zIndex: Float, layerBlock: (qu2) -> Unit) {
                // The only helper here that forwards both the caller's z index and the caller's
                // layer block.
                val e0 = target.e0()
                target.j0(
                    d50.b(
                        (offset shr 32).toInt() + (e0 shr 32).toInt(),
                        (offset and 0xffffffffL).toInt() + (e0 and 0xffffffffL).toInt()
                    ),
                    zIndex,
                    layerBlock
                )
            }
        }
    }
}
