/*
 * Holds typed references to the views of activity_main, so the activity can reach its content
 * container, bottom bar, buttons, overlays and included dialogs without looking each one up again.
 * The companion's inflate builds the layout and passes the root to bind. bind finds each
 * constructor view by id and throws if one is absent. While the constructor runs, the dialog
 * bindings in the class body are then bound from the same root. bind casts the root to
 * FrameLayout, so activity_main must have a FrameLayout at its top.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenbevex.superapp.light.R

/**
 * View binding of activity_main.
 */
class ActivityMainBinding(
    @JvmField val root: FrameLayout,
    @JvmField val mainActivityContent: LinearLayout,
    @JvmField val containerView: FrameLayout,
    @JvmField val bottomBar: LinearLayout,
    @JvmField val startButton: TextView,
    @JvmField val endButton: TextView,
    @JvmField val overlay: FrameLayout,
    @JvmField val blockingOverlay: DialogBinding,
    @JvmField val popupDialog: PopupDialogBinding,
    @JvmField val disableWidgetDialog: DialogBinding,
) {
    /**
     * Returns the same FrameLayout as root, typed as View, for callers that want the plain view
     * type.
     */
    fun getRoot(): View = root

    // First run and Home dialogs
    @JvmField val notFinishedOnboardDialog = NotFinishedOnboardDialogBinding.bind(root.findViewById(R.id.notFinishedOnboardDialog)!!)
    /**
     * These initializers run during construction, after the constructor properties are set, so
     * root is available here. An id missing from the layout makes findViewById return null, and !!
     * then throws a NullPointerException with no resource name.
     */
    @JvmField val exitWithoutScanDialog = ExitWithoutScanDialogBinding.bind(root.findViewById(R.id.exitWithoutScanDialog)!!)
    @JvmField val trashBinCheckTrashDialog = CheckTrashDialogBinding.bind(root.findViewById(R.id.trashBinCheckTrashDialog)!!)
    @JvmField val trashBinOnboardingDialog = TrashOnboardingDialogBinding.bind(root.findViewById(R.id.trashBinOnboardingDialog)!!)
    @JvmField val rateDialog = RateDialogBinding.bind(root.findViewById(R.id.rateDialog)!!)

    // Start, settings and ads dialogs
    @JvmField val updateRequiredDialog = UpdateRequiredDialogBinding.bind(root.findViewById(R.id.updateRequiredDialog)!!)
    @JvmField val languageSelectorDialog = LanguageSelectorDialogBinding.bind(root.findViewById(R.id.languageSelectorDialog)!!)
    /**
     * The property name and the layout id differ: limitDialog is bound from the view with id
     * limitPremiumDialog.
     */
    @JvmField val limitDialog = LimitDialogBinding.bind(root.findViewById(R.id.limitPremiumDialog)!!)
    @JvmField val systemAppDetailsDialog = SystemAppDetailsDialogBinding.bind(root.findViewById(R.id.systemAppDetailsDialog)!!)
    @JvmField val rewardedDownloadDialog = RewardedDownloadDialogBinding.bind(root.findViewById(R.id.rewardedDownloadDialog)!!)
    @JvmField val notFinishedPayWallDialog = NotFinishedPayWallDialogBinding.bind(root.findViewById(R.id.notFinishedPayWallDialog)!!)
    /**
     * includedLayout is the loader overlay, bound with LoaderOverlayBinding rather than as a
     * dialog.
     */
    @JvmField val includedLayout = LoaderOverlayBinding.bind(root.findViewById(R.id.includedLayout)!!)
    @JvmField val deleteRequestDialog = DeleteRequestDialogBinding.bind(root.findViewById(R.id.deleteRequestDialog)!!)

    /**
     * A dialog or overlay included in activity_main, shown and hidden as a whole.
     */
    class DialogBinding(@JvmField val root: View)

    /**
     * The close button is searched inside the popup view only, not in the whole activity tree.
     */
    class PopupDialogBinding(@JvmField val root: View, @JvmField val closeButton: ImageView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            // The layout is inflated detached, with parent used only for its layout params, and
            // then added when requested. A null parent with attachToParent true leaves the view
            // unattached.
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) parent?.addView(root)
            // bind runs in both cases, so a layout with missing views fails here, before the
            // caller gets a binding.
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityMainBinding {
            // The popup is found first so that its close button can be looked up within it.
            val popup = rootView.require<FrameLayout>(R.id.popupDialog)
            // The arguments follow the constructor order. bottomBar comes from id bottomNavigation
            // and blockingOverlay from id interfaceLockOverlay.
            return ActivityMainBinding(
                rootView as FrameLayout,
                rootView.require(R.id.mainActivityContent),
                rootView.require(R.id.containerView),
                rootView.require(R.id.bottomNavigation),
                rootView.require(R.id.startButton),
                rootView.require(R.id.endButton),
                rootView.require(R.id.overlay),
                DialogBinding(rootView.require(R.id.interfaceLockOverlay)),
                PopupDialogBinding(popup, popup.require(R.id.closeButton)),
                DialogBinding(rootView.require(R.id.disableWidgetDialog)),
            )
        }

        // findViewById returns null for an id outside this view's tree. The exception message then
        // names the resource through getResourceName.
        private fun <T : View> View.require(id: Int): T =
            findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
