/*
 * Adapts a Callback into a Throwable handler that ignores the throwable and just calls call.
 */
package unnamed

internal class ThrowableCallbackAdapter(
    private val callback : Callback
) : Function1<Throwable, Unit> {

    override fun invoke(@Suppress("UNUSED_PARAMETER") t: Throwable) {
        callback.call()
    }

}
