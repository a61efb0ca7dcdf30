package unnamed

import android.view.View
import com.zenbevex.superapp.light.R

/** Binding of the trash set-up dialog (`dialog_trash_onboarding`, in activity_main): trash or delete at once. */
class TrashOnboardingDialogBinding(
    @JvmField val root: View,
    @JvmField val addToTrashBtn: View,
    @JvmField val deletePermanentlyBtn: View
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = TrashOnboardingDialogBinding(
            root,
            root.findViewById(R.id.trashAddToTrashBtn)!!,
            root.findViewById(R.id.trashDeletePermanentlyBtn)!!
        )
    }
}
