package unnamed

object ViewEligibility {

    @JvmField
    val ZERO = IntHolder(0)

    @JvmStatic
    fun isEligible(request: ImageRequest): Boolean {
        val precision = request.precision
        val target = request.target
        val sizeResolver = request.sizeResolver

        // EXACT is always eligible and INEXACT never is.
        return when (precision) {
            LengthResolver.EXACT -> true
            LengthResolver.INEXACT -> false
            // Without a default size a view size resolver is enough; otherwise the target and
            // the size resolver must share the same non-null view.
            LengthResolver.AUTOMATIC ->
                (request.defaults.size == null && sizeResolver is ViewSizeResolver<*>) ||
                    (target is ViewTarget<*> && sizeResolver is ViewProvider &&
                        target.view != null && target.view === sizeResolver.view)
        }
    }
}
