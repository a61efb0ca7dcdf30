/*
 * For any input, returns a new LongVector from VectorFactory.pack(0, 0).
 */
package unnamed

object ZeroConverter : Lambda(1), Function1<LongVector, LongVector> {
    override fun invoke(it: LongVector): LongVector {
        val size = it.value
        val packed = VectorFactory.pack(0, 0)
        return LongVector(packed)
    }
}
