/*
 * Functional interface turning a ResumableStep and RequestUrl into a Request.
 */
package unnamed

fun interface RequestFactory2 {
    fun create(loaderState: ResumableStep, startUrl: RequestUrl): Request

    companion object {
        /**
         * JvmField exposes this single shared builder to Java as a static field.
         */
        @JvmField
        val DEFAULT = Request.Builder()
    }
}
