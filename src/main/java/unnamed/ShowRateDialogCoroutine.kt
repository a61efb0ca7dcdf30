package unnamed

import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun showRateDialogIfAvailable(
    activity: MainActivity
) {
    // Delays run on the caller's dispatcher, and every view change switches to the main
    // dispatcher.
    delay(1000L)
    withContext(MainDispatcherLoader.dispatcher) {
        activity.showDialog(
            delay = 300L,
            mainActivityContentId = R.id.mainActivityContent,
            rateDialogContentId = R.id.rateDialog,
            animationDuration = 250L,
            shouldShowOverlay = true
        )
    }
    // Fills the stars one at a time with shrinking gaps of 180, 160, 140, 120 and 100 ms.
    for (i in 1..5) {
        delay(200L - (i * 20))
        withContext(MainDispatcherLoader.dispatcher) {
            activity.binding.rateDialogLayout.ratingBar.rating = i.toFloat()
        }
    }
    withContext(MainDispatcherLoader.dispatcher) {
        activity.binding.rateDialogLayout.animationView.playAnimation()
    }

    // The rating is reset before the listener is attached, so the animated ratings never reach the
    // listener. Submit becomes usable only afterwards.
    delay(500L)
    withContext(MainDispatcherLoader.dispatcher) {
        activity.binding.rateDialogLayout.ratingBar.rating = 0f
        activity.binding.rateDialogLayout.ratingBar.setOnRatingBarChangeListener(
            RatingBarChangeListener(activity)
        )
        activity.binding.rateDialogLayout.submitButton.isEnabled = true
    }
}
