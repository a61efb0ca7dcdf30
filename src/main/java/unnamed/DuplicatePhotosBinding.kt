/*
 * Looks up the views of fragment_duplicate_photos by id once, while the binding is constructed, so
 * each property holds the same view for the binding's whole life. requireViewById throws when an
 * id is absent, so the layout and this class must list the same ids. Each property's declared type
 * sets the cast, so a view of another class under that id fails at construction. Included hint
 * layouts and the native ad block are wrapped in their own bindings, built from the views found
 * under their include ids.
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
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R

/** Views of layout fragment_duplicate_photos. */
class DuplicatePhotosBinding(val root: View) {
    val animation: LottieAnimationView = root.requireViewById(R.id.animation)
    /**
     * The view found under the include id is the root of the included layout, which
     * IncludedViewBinding wraps.
     */
    val autoSelectHint = IncludedViewBinding(root.requireViewById(R.id.autoSelectHint))
    val backBtn: ImageView = root.requireViewById(R.id.backBtn)
    val centerInfo: LinearLayout = root.requireViewById(R.id.centerInfo)
    val centerInfoIcon: ImageView = root.requireViewById(R.id.centerInfoIcon)
    val centerInfoMessage: TextView = root.requireViewById(R.id.centerInfoMessage)
    /**
     * The type argument fixes the lookup to a plain View, which NativeAdBinding.bind then takes
     * apart.
     */
    val centerInfoNativeAd = NativeAdBinding.bind(root.requireViewById<View>(R.id.centerInfoNativeAd))
    val cleanStatusProgressBar: ProgressBar = root.requireViewById(R.id.cleanStatusProgressBar)
    val cleanStatusProgressText: TextView = root.requireViewById(R.id.cleanStatusProgressText)
    val foundItemsCount: TextView = root.requireViewById(R.id.foundItemsCount)
    val foundItemsSize: TextView = root.requireViewById(R.id.foundItemsSize)
    val freeCleaningCounterContainer: LinearLayout = root.requireViewById(R.id.freeCleaningCounterContainer)
    val freedSize: TextView = root.requireViewById(R.id.freedSize)
    val generalActionBtn: TextView = root.requireViewById(R.id.generalActionBtn)
    val generalContBtn: TextView = root.requireViewById(R.id.generalContBtn)
    val generalContentBtns: LinearLayout = root.requireViewById(R.id.generalContentBtns)
    val limitsTodayCounter: TextView = root.requireViewById(R.id.limitsTodayCounter)
    val noPermissionsHint = IncludedViewBinding(root.requireViewById(R.id.noPermissionsHint))
    val permRequestHint: LinearLayout = root.requireViewById(R.id.permRequestHint)
    val premiumHintContainer: LinearLayout = root.requireViewById(R.id.premiumHintContainer)
    val progressContainer: LinearLayout = root.requireViewById(R.id.progressContainer)
    val recycler: RecyclerView = root.requireViewById(R.id.recycler)
    val recyclerContainer: FrameLayout = root.requireViewById(R.id.recyclerContainer)
    val selectAll: ImageView = root.requireViewById(R.id.selectAll)
    val sizeInfoContainer: LinearLayout = root.requireViewById(R.id.sizeInfoContainer)
    val standardActionBtn: TextView = root.requireViewById(R.id.standardActionBtn)
    val standardBtns: LinearLayout = root.requireViewById(R.id.standardBtns)
    val standardContBtn: TextView = root.requireViewById(R.id.standardContBtn)

    companion object {
        // Inflates with attachToRoot false, so the parent only supplies layout params; when attach
        // is true the root is added to the parent afterwards, and with a null parent attach has no
        // effect.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DuplicatePhotosBinding(inflater.inflate(R.layout.fragment_duplicate_photos, parent, false).also { if (attach) parent?.addView(it) })
    }
}
