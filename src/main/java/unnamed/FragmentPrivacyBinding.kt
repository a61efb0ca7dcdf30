/*
 * Holds the privacy screen's views. inflate builds fragment_privacy and passes it to bind, which
 * casts the root to FrameLayout and finds the continue button, the checkbox and the two link
 * buttons by id. A different root type or a missing id throws in bind.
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

/** View binding of `fragment_privacy` (privacy / onboarding start), written by hand: fields looked up by R.id. */
class FragmentPrivacyBinding(
    private val rootView: FrameLayout,
    @JvmField val btnCont: TextView,
    @JvmField val privacyCheckbox: ImageView,
    @JvmField val privacyLinkBtn: TextView,
    @JvmField val tosLinkBtn: TextView
) {
    val root: FrameLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPrivacyBinding {
            // Inflated unattached. The view joins parent only when attachToParent is true and
            // parent is not null.
            val root = inflater.inflate(R.layout.fragment_privacy, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentPrivacyBinding {
            val root = view as FrameLayout
            val btnCont = root.findViewById<TextView>(R.id.btnCont)!!
            // The checkbox is looked up as a plain ImageView. The binding keeps no checked state
            // of its own.
            val privacyCheckbox = root.findViewById<ImageView>(R.id.privacyCheckbox)!!
            val privacyLinkBtn = root.findViewById<TextView>(R.id.privacyLinkBtn)!!
            val tosLinkBtn = root.findViewById<TextView>(R.id.tosLinkBtn)!!
            // privacyLinkBtn and tosLinkBtn are both TextViews and sit next to each other, so
            // swapping them here would compile and bind the wrong link.
            return FragmentPrivacyBinding(root, btnCont, privacyCheckbox, privacyLinkBtn, tosLinkBtn)
        }
    }
}
