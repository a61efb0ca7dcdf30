/*
 * Holds the personalized tips screen's views, each looked up by id when the binding is built.
 * requireViewById throws on a missing id, so a mismatched layout fails at construction. The tips
 * ad block is wrapped through NativeAdBinding.bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

/** Views of layout fragment_personalized_tips. */
class FragmentPersonalizedTipsBinding(val root: View) {
    val alreadyCleanedText: TextView = root.requireViewById(R.id.alreadyCleanedText)
    val backBtn: ImageView = root.requireViewById(R.id.backBtn)
    val canBeFreedText: TextView = root.requireViewById(R.id.canBeFreedText)
    val centerInfo: LinearLayout = root.requireViewById(R.id.centerInfo)
    val freedSize: TextView = root.requireViewById(R.id.freedSize)
    val headerDescript: TextView = root.requireViewById(R.id.headerDescript)
    val mainContBtn: TextView = root.requireViewById(R.id.mainContBtn)
    val mainContBtnContainer: LinearLayout = root.requireViewById(R.id.mainContBtnContainer)
    val problemsDetectedText: TextView = root.requireViewById(R.id.problemsDetectedText)
    val recycler: RecyclerView = root.requireViewById(R.id.recycler)
    val tipsNativeAd = NativeAdBinding.bind(root.requireViewById(R.id.tipsNativeAd))

    companion object {
        // Only inflate is offered, with no bind for an existing view. The view is inflated
        // unattached and added to parent only when attach is true.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentPersonalizedTipsBinding(inflater.inflate(R.layout.fragment_personalized_tips, parent, false).also { if (attach) parent?.addView(it) })
    }
}
