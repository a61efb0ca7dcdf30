package unnamed

import com.zenbevex.superapp.light.R

/**
 * The Lottie animations the function preparation picks its loader from.
 */
object LoadingAnimations {
    val frames = listOf(R.raw.loading, R.raw.mark)
}
