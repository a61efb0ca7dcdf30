/*
 * Looks up the views of fragment_duplicate_videos by id once, while the binding is constructed;
 * requireViewById throws on a missing id, and each property's declared type sets the cast. The
 * three included layouts, autoSelectHint, noPermissionsHint and trashManagerHint, are wrapped in
 * IncludedViewBinding, and the native ad block is bound through NativeAdBinding. Every other
 * property is a plain view of the layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R

/** Views of layout fragment_duplicate_videos. */
class DuplicateVideosBinding(val root: View) {
    val actionBtn: TextView = root.requireViewById(R.id.actionBtn)
    val actionBtnContainer: LinearLayout = root.requireViewById(R.id.actionBtnContainer)
    val animation: LottieAnimationView = root.requireViewById(R.id.animation)
    val autoSelectHint = IncludedViewBinding(root.requireViewById(R.id.autoSelectHint))
    val backBtn: ImageView = root.requireViewById(R.id.backBtn)
    val btnCont: TextView = root.requireViewById(R.id.btnCont)
    val centerInfo: LinearLayout = root.requireViewById(R.id.centerInfo)
    val centerInfoIcon: ImageView = root.requireViewById(R.id.centerInfoIcon)
    val centerInfoMessage: TextView = root.requireViewById(R.id.centerInfoMessage)
    /**
     * The lookup is typed as a plain View, and NativeAdBinding.bind finds the ad's own views
     * inside it.
     */
    val centerInfoNativeAd = NativeAdBinding.bind(root.requireViewById<View>(R.id.centerInfoNativeAd))
    val cleanStatusProgressBar: ProgressBar = root.requireViewById(R.id.cleanStatusProgressBar)
    val foundItemsCount: TextView = root.requireViewById(R.id.foundItemsCount)
    val foundItemsSize: TextView = root.requireViewById(R.id.foundItemsSize)
    val freedSize: TextView = root.requireViewById(R.id.freedSize)
    val hintContainer: LinearLayout = root.requireViewById(R.id.hintContainer)
    val noPermHeadLogo: ImageView = root.requireViewById(R.id.noPermHeadLogo)
    val noPermissionsHint = IncludedViewBinding(root.requireViewById(R.id.noPermissionsHint))
    val permRequestHint: LinearLayout = root.requireViewById(R.id.permRequestHint)
    val progressContainer: LinearLayout = root.requireViewById(R.id.progressContainer)
    val recycler: RecyclerView = root.requireViewById(R.id.recycler)
    val searchStatus: TextView = root.requireViewById(R.id.searchStatus)
    val selectAll: ImageView = root.requireViewById(R.id.selectAll)
    val sizeInfoContainer: LinearLayout = root.requireViewById(R.id.sizeInfoContainer)
    /**
     * Wraps the root of the included trash manager hint, found under its include id.
     */
    val trashManagerHint = IncludedViewBinding(root.requireViewById(R.id.trashManagerHint))

    companion object {
        // Inflates without attaching, then adds the root to the parent only when attach is true
        // and a parent is given.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DuplicateVideosBinding(inflater.inflate(R.layout.fragment_duplicate_videos, parent, false).also { if (attach) parent?.addView(it) })
    }
}
