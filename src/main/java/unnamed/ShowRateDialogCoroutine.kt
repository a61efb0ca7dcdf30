/*
 * Plays a rating dialog intro. After one second it opens the dialog, fills the stars one by one
 * and plays an animation. It then clears the rating and attaches the listener. Each UI change
 * switches to the main dispatcher, while the waits run in the caller's context.
 */
package unnamed

import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showRateDialogIfAvailable(
    activity: MainActivity
) {
    delay(1000L)
    withContext(Dispatchers.Main) {
        activity.showDialog(
            300L,
            R.id.mainActivityContent,
            R.id.rateDialog,
            250L,
            true
        )
    }
    for (i in 1..5) {
        // The waits shrink by 20 ms per step: 180, 160, 140, 120 and 100 ms for stars 1 to 5.
        delay(200L - (i * 20))
        withContext(Dispatchers.Main) {
            activity.binding.rateDialog.ratingBar.rating = i.toFloat()
        }
    }
    withContext(Dispatchers.Main) {
        activity.binding.rateDialog.animationView.playAnimation()
    }

    delay(500L)
    withContext(Dispatchers.Main) {
        // The rating is reset before the listener is attached, so neither the demo fill nor this
        // reset reaches it. The rate button is enabled only after that.
        activity.binding.rateDialog.ratingBar.rating = 0f
        activity.binding.rateDialog.ratingBar.setOnRatingBarChangeListener(
            RatingBarChangeListener(activity)
        )
        activity.binding.rateDialog.btnRate.isEnabled = true
    }
}
