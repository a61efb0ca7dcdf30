/*
 * Looks up every view of the screenshots layout once, so the fragment reaches each through a
 * field. Each lookup uses requireViewById, so building the binding throws at once if the layout
 * lacks any of these ids. The two hint panels are nested bindings over included layouts. The
 * companion either wraps a view that is already inflated or inflates the layout itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R

/** Views of layout fragment_screenshots. */
class ScreenShotsBinding(val root: View) {
    val actionBtn: TextView = root.requireViewById(R.id.actionBtn)
    val actionBtnContainer: LinearLayout = root.requireViewById(R.id.actionBtnContainer)
    val actionsContainer: LinearLayout = root.requireViewById(R.id.actionsContainer)
    val addToProtected: LinearLayout = root.requireViewById(R.id.addToProtected)
    val animation: LottieAnimationView = root.requireViewById(R.id.animation)
    val backBtn: ImageView = root.requireViewById(R.id.backBtn)
    val btnCont: TextView = root.requireViewById(R.id.btnCont)
    val centerInfo: LinearLayout = root.requireViewById(R.id.centerInfo)
    val centerInfoIcon: ImageView = root.requireViewById(R.id.centerInfoIcon)
    val centerInfoMessage: TextView = root.requireViewById(R.id.centerInfoMessage)
    /**
     * The fragment sets its max to the timer length in milliseconds, so progress is the elapsed
     * time.
     */
    val cleanStatusProgressBar: ProgressBar = root.requireViewById(R.id.cleanStatusProgressBar)
    val deselectAll: ImageView = root.requireViewById(R.id.deselectAll)
    val foundItemsCount: TextView = root.requireViewById(R.id.foundItemsCount)
    val foundItemsSize: TextView = root.requireViewById(R.id.foundItemsSize)
    val freedSize: TextView = root.requireViewById(R.id.freedSize)
    val loaderAnimationContainer: ConstraintLayout = root.requireViewById(R.id.loaderAnimationContainer)
    val noPermHeadLogo: ImageView = root.requireViewById(R.id.noPermHeadLogo)
    /**
     * Its root is shown when storage permission is missing.
     */
    val noPermissionsHint = IncludedViewBinding(root.requireViewById(R.id.noPermissionsHint))
    val progressContainer: LinearLayout = root.requireViewById(R.id.progressContainer)
    /**
     * Its adapter is set only when found screenshots are shown.
     */
    val recycler: RecyclerView = root.requireViewById(R.id.recycler)
    val searchStatus: TextView = root.requireViewById(R.id.searchStatus)
    val selectAll: ImageView = root.requireViewById(R.id.selectAll)
    val sizeInfoContainer: LinearLayout = root.requireViewById(R.id.sizeInfoContainer)
    /**
     * Its root is shown during a clean only when files are moved to the trash instead of deleted.
     */
    val trashManagerHint = IncludedViewBinding(root.requireViewById(R.id.trashManagerHint))

    companion object {
        fun bind(view: View) = ScreenShotsBinding(view)

        // Inflates without attaching and then adds the view to parent only when attach is true.
        // With a null parent nothing is added, but the binding is still built.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ScreenShotsBinding(inflater.inflate(R.layout.fragment_screenshots, parent, false).also { if (attach) parent?.addView(it) })
    }
}
