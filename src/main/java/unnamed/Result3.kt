/*
 * Models an outcome as either a loaded native ad with its load time, or a numeric error code with
 * a message.
 */
package unnamed

sealed interface Result3<out T> {
	data class Success<out T>(
		val ad: NativeAdController,
		val adUnitId: String = "86ads_native",
		val loadedAtMs: Long,
	) : Result3<T>

	/**
	 * Because Failure is a Result3<Nothing>, covariance lets it stand in for a Result3<T> of any
	 * T.
	 */
	data class Failure(
		val code: Int,
		val message: String,
	) : Result3<Nothing>
}
