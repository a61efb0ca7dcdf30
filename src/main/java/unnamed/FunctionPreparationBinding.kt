/*
 * Holds the function preparation screen's views. inflate builds fragment_function_preparation and
 * passes it to bind, which casts the root to FrameLayout, looks up all seventeen children by id
 * and hands them to the constructor in the same order. The two native ad blocks are wrapped
 * through NativeAdBinding.bind, and the loading animation and result icon are both Lottie views.
 * Any missing id makes a !! throw, and a root of another type fails the cast.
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

/** View binding of `fragment_function_preparation` (function preparation), written by hand: fields looked up by R.id. */
class FunctionPreparationBinding(
    private val rootView: FrameLayout,
    @JvmField val loaderNative: NativeAdBinding,
    @JvmField val resultNative: NativeAdBinding,
    @JvmField val loadingHeadline: TextView,
    @JvmField val importantInfoContainer: LinearLayout,
    @JvmField val loadingHintText: TextView,
    @JvmField val resultTitle: TextView,
    @JvmField val resultDescription: TextView,
    @JvmField val loadingAnimation: LottieAnimationView,
    @JvmField val resultIcon: LottieAnimationView,
    @JvmField val backBtn: ImageView,
    @JvmField val continueBtn: TextView,
    @JvmField val loadingContainer: LinearLayout,
    @JvmField val progressContainer: LinearLayout,
    @JvmField val resultContainer: LinearLayout,
    @JvmField val actionBtnContainer: FrameLayout,
    @JvmField val cleanStatusProgressBar: ProgressBar,
    @JvmField val cleanStatusProgressText: TextView
) {
    val root: FrameLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FunctionPreparationBinding {
            // Inflated unattached so parent only gives layout params. The view is added
            // afterwards, and only when attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.fragment_function_preparation, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FunctionPreparationBinding {
            val root = view as FrameLayout
            // The include is found as a plain View and passed to NativeAdBinding.bind, which binds
            // the ad views inside it. resultNative below repeats this for the result block.
            val loaderNative = NativeAdBinding.bind(root.findViewById<View>(R.id.loaderNative)!!)
            val resultNative = NativeAdBinding.bind(root.findViewById<View>(R.id.resultNative)!!)
            val loadingHeadline = root.findViewById<TextView>(R.id.loadingHeadline)!!
            val importantInfoContainer = root.findViewById<LinearLayout>(R.id.importantInfoContainer)!!
            val loadingHintText = root.findViewById<TextView>(R.id.loadingHintText)!!
            val resultTitle = root.findViewById<TextView>(R.id.resultTitle)!!
            val resultDescription = root.findViewById<TextView>(R.id.resultDescription)!!
            val loadingAnimation = root.findViewById<LottieAnimationView>(R.id.loadingAnimation)!!
            // resultIcon is looked up as a LottieAnimationView, not an ImageView, so the layout's
            // view with this id must be one.
            val resultIcon = root.findViewById<LottieAnimationView>(R.id.resultIcon)!!
            val backBtn = root.findViewById<ImageView>(R.id.backBtn)!!
            val continueBtn = root.findViewById<TextView>(R.id.continueBtn)!!
            val loadingContainer = root.findViewById<LinearLayout>(R.id.loadingContainer)!!
            val progressContainer = root.findViewById<LinearLayout>(R.id.progressContainer)!!
            val resultContainer = root.findViewById<LinearLayout>(R.id.resultContainer)!!
            // actionBtnContainer is a FrameLayout while the other containers are LinearLayouts.
            // Each requested type must match the layout.
            val actionBtnContainer = root.findViewById<FrameLayout>(R.id.actionBtnContainer)!!
            val cleanStatusProgressBar = root.findViewById<ProgressBar>(R.id.cleanStatusProgressBar)!!
            val cleanStatusProgressText = root.findViewById<TextView>(R.id.cleanStatusProgressText)!!
            // The constructor is positional: loadingContainer, progressContainer and
            // resultContainer are all LinearLayouts, and several neighbours are TextViews. A view
            // added or moved in one list but not the other would bind silently to the wrong field.
            return FunctionPreparationBinding(root, loaderNative, resultNative, loadingHeadline, importantInfoContainer, loadingHintText, resultTitle, resultDescription, loadingAnimation, resultIcon, backBtn, continueBtn, loadingContainer, progressContainer, resultContainer, actionBtnContainer, cleanStatusProgressBar, cleanStatusProgressText)
        }
    }
}
