/*
 * View bindings for dialogs included in activity_main. Each class holds a dialog's root and the
 * child views its code uses. Each companion bind looks those children up by id under the given
 * root, and the !! throws NullPointerException when an id is missing. The same exitBtn id appears
 * in two dialogs, so each dialog's own root must be passed to its bind and not the activity's
 * root, or the first match would be taken.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** Binding of the exit-without-scan dialog (`dialog_exit_without_scan`, in activity_main). */
class ExitWithoutScanDialogBinding(
    @JvmField val root: View,
    @JvmField val btnExit: TextView,
    @JvmField val btnStartScan: TextView
) {
    /**
     * bind must get the exit-without-scan dialog's own root. findViewById searches that root and
     * its descendants, so a broader root could return a same-id view from another dialog.
     */
    companion object {
        @JvmStatic
        fun bind(root: View) = ExitWithoutScanDialogBinding(
            root,
            root.findViewById(com.zenbevex.superapp.light.R.id.exitBtn)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.startBtn)!!
        )
    }
}

/** Binding of the trash reminder (`dialog_check_trash`, in activity_main). */
class CheckTrashDialogBinding(
    @JvmField val root: View,
    @JvmField val btnClose: ImageView,
    @JvmField val btnCheckTrash: TextView
) {
    /**
     * bind resolves closeBtn as an ImageView and checkNowBtn as a TextView. A view of another type
     * under either id fails with a ClassCastException at the constructor call.
     */
    companion object {
        @JvmStatic
        fun bind(root: View) = CheckTrashDialogBinding(
            root,
            root.findViewById(com.zenbevex.superapp.light.R.id.closeBtn)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.checkNowBtn)!!
        )
    }
}

/** Binding of the rate dialog (`dialog_rate`, in activity_main): the stars page and the feedback page. */
class RateDialogBinding(
    @JvmField val root: View,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val ratingContent: LinearLayout,
    @JvmField val ratingBar: RatingBar,
    @JvmField val btnRate: TextView,
    @JvmField val btnClose: TextView,
    @JvmField val feedbackContent: LinearLayout,
    @JvmField val feedbackInput: EditText,
    @JvmField val btnFeedback: TextView
) {
    /**
     * All eight children are looked up at once, so both the stars page (ratingSelectorScreen) and
     * the feedback page (ratingFeedBackScreen) must be in the layout even while only one is shown.
     */
    companion object {
        /**
         * btnClose is bound to the laterBtn id, so the field name and the layout id differ for
         * that button.
         */
        @JvmStatic
        fun bind(root: View) = RateDialogBinding(
            root,
            root.findViewById(com.zenbevex.superapp.light.R.id.rateDialogAnim)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.ratingSelectorScreen)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.ratingBar)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.rateBtn)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.laterBtn)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.ratingFeedBackScreen)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.ratingFeedBackText)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.sendFeedBackBtn)!!
        )
    }
}

/** Binding of the onboarding-not-finished dialog (`dialog_not_finished_onboard`, in activity_main). */
class NotFinishedOnboardDialogBinding(
    @JvmField val root: View,
    @JvmField val btnContinue: TextView,
    @JvmField val btnExit: TextView
) {
    /**
     * btnExit reads exitBtn, the same id the exit-without-scan dialog uses, which is why this root
     * must be the onboarding dialog's own view.
     */
    companion object {
        /**
         * Callable from Java as NotFinishedOnboardDialogBinding.bind(view).
         */
        @JvmStatic
        fun bind(root: View) = NotFinishedOnboardDialogBinding(
            root,
            root.findViewById(com.zenbevex.superapp.light.R.id.contBtn)!!,
            root.findViewById(com.zenbevex.superapp.light.R.id.exitBtn)!!
        )
    }
}
