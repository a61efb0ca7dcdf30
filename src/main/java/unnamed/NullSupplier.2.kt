package unnamed

object NullSupplier : NoArgFunction {
    /**
     * Always returns null; it serves as the factory for SharedLazyHolder.
     */
    override fun invoke(): Any? = null
}
