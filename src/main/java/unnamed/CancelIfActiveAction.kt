/*
 * Function object that calls cancel on an AdSource only while isActive reports true.
 */
package unnamed

object CancelIfActiveAction : (AdSource) -> Unit {
    override fun invoke(ad: AdSource) {
        if (ad.isActive) ad.cancel()
    }
}
