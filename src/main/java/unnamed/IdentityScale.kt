package unnamed

object IdentityScale : Easing {
    override fun transform(fraction: Float) = fraction
}
