package unnamed

object ConstantOneSupplier : Lambda(0), Function0<Float> {
    override fun invoke(): Float = 1.0f
}
