package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R

/** Binding of the update-required dialog (`dialog_update_required`, in activity_main). */
class UpdateRequiredDialogBinding(@JvmField val root: View, @JvmField val updateButton: TextView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = UpdateRequiredDialogBinding(root, root.findViewById(R.id.updateBtn)!!)
    }
}

/** Binding of the language selector (`dialog_language_selector`, in activity_main). */
class LanguageSelectorDialogBinding(@JvmField val root: View, @JvmField val languageList: RecyclerView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LanguageSelectorDialogBinding(root, root.findViewById(R.id.languageList)!!)
    }
}

/** Binding of the free-limit dialog (`dialog_limit_premium`, in activity_main). */
class LimitDialogBinding(@JvmField val root: View, @JvmField val messageText: TextView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LimitDialogBinding(root, root.findViewById(R.id.messageText)!!)
    }
}

/** Binding of the system app details dialog (`dialog_system_app_details`, in activity_main). */
class SystemAppDetailsDialogBinding(@JvmField val root: View, @JvmField val closeButton: ImageView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = SystemAppDetailsDialogBinding(root, root.findViewById(R.id.systemAppDetailsCloseButton)!!)
    }
}

/** Binding of the rewarded download dialog (`dialog_rewarded_download`, in activity_main). */
class RewardedDownloadDialogBinding(@JvmField val root: View, @JvmField val animation: LottieAnimationView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = RewardedDownloadDialogBinding(root, root.findViewById(R.id.rewardedDownloadAnimation)!!)
    }
}

/** Binding of the not-finished paywall dialog (`dialog_not_finished_paywall`, in activity_main). */
class NotFinishedPayWallDialogBinding(
    @JvmField val root: View,
    @JvmField val primaryButton: TextView,
    @JvmField val secondaryButton: TextView
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = NotFinishedPayWallDialogBinding(
            root,
            root.findViewById(R.id.notFinishedPayWallPrimaryButton)!!,
            root.findViewById(R.id.notFinishedPayWallSecondaryButton)!!
        )
    }
}

/** Binding of the loader overlay (`loader_overlay`, in activity_main). */
class LoaderOverlayBinding(@JvmField val root: View, @JvmField val animationView: LottieAnimationView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LoaderOverlayBinding(root, root.findViewById(R.id.loaderAnimationView)!!)
    }
}
