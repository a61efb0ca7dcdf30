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

/** Views of layout fragment_junk. */
class FragmentJunkBinding(val root: View) {
    val actionBtn: TextView = root.findViewById(R.id.actionBtn)
    val actionBtnContainer: LinearLayout = root.findViewById(R.id.actionBtnContainer)
    val actionsContainer: LinearLayout = root.findViewById(R.id.actionsContainer)
    val addToProtected: LinearLayout = root.findViewById(R.id.addToProtected)
    val animation: LottieAnimationView = root.findViewById(R.id.animation)
    val backBtn: ImageView = root.findViewById(R.id.backBtn)
    val btnCont: TextView = root.findViewById(R.id.btnCont)
    val centerInfo: LinearLayout = root.findViewById(R.id.centerInfo)
    val centerInfoIcon: ImageView = root.findViewById(R.id.centerInfoIcon)
    val centerInfoMessage: TextView = root.findViewById(R.id.centerInfoMessage)
    val centerInfoNativeAd: FrameLayout = root.findViewById(R.id.centerInfoNativeAd)
    val cleanStatusProgressBar: ProgressBar = root.findViewById(R.id.cleanStatusProgressBar)
    val deselectAll: ImageView = root.findViewById(R.id.deselectAll)
    val foundItemsCount: TextView = root.findViewById(R.id.foundItemsCount)
    val foundItemsSize: TextView = root.findViewById(R.id.foundItemsSize)
    val freedSize: TextView = root.findViewById(R.id.freedSize)
    val hintContainer: LinearLayout = root.findViewById(R.id.hintContainer)
    val loaderAnimationContainer: ConstraintLayout = root.findViewById(R.id.loaderAnimationContainer)
    val loaderNative: FrameLayout = root.findViewById(R.id.loaderNative)
    val noPermHeadLogo: ImageView = root.findViewById(R.id.noPermHeadLogo)
    val noPermissionsHint = IncludedViewBinding(root.findViewById(R.id.noPermissionsHint))
    val permRequestHint: LinearLayout = root.findViewById(R.id.permRequestHint)
    val progressContainer: LinearLayout = root.findViewById(R.id.progressContainer)
    val recycler: RecyclerView = root.findViewById(R.id.recycler)
    val retryScanLink: TextView = root.findViewById(R.id.retryScanLink)
    val searchStatus: TextView = root.findViewById(R.id.searchStatus)
    val selectAll: ImageView = root.findViewById(R.id.selectAll)
    val sizeInfoContainer: LinearLayout = root.findViewById(R.id.sizeInfoContainer)
    val trashManagerHint = IncludedViewBinding(root.findViewById(R.id.trashManagerHint))

    companion object {
        fun bind(view: View) = FragmentJunkBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentJunkBinding(inflater.inflate(R.layout.fragment_junk, parent, attach))
    }
}
