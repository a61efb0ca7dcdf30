/*
 * Holds the Home screen's views. inflate builds fragment_home and passes it to bind, which casts
 * the root to FrameLayout and looks up each child once by id, so callers reach them as fields. The
 * root must be a FrameLayout and every listed id must exist, or the cast or a !! throws.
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

/** View binding of `fragment_home` (Home), written by hand: fields looked up by R.id. */
class FragmentHomeBinding(
    private val rootView: FrameLayout,
    @JvmField val btnPremiumHead: ImageView,
    @JvmField val btnSettingsHead: ImageView,
    @JvmField val quickStartBtn: TextView,
    @JvmField val funcContainer: LinearLayout,
    @JvmField val informersRecycler: RecyclerView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val progressText: TextView
) {
    val root: FrameLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            // The view is inflated unattached, so parent only supplies layout params. Attaching
            // happens on the next line and only when asked.
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            // With a null parent, attachToParent does nothing and the view stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentHomeBinding {
            val root = view as FrameLayout
            val btnPremiumHead = root.findViewById<ImageView>(R.id.btnPremiumHead)!!
            val btnSettingsHead = root.findViewById<ImageView>(R.id.btnSettingsHead)!!
            val quickStartBtn = root.findViewById<TextView>(R.id.quickStartBtn)!!
            // The field name differs from the id: funcContainer holds the funcButtonsContainer
            // view.
            val funcContainer = root.findViewById<LinearLayout>(R.id.funcButtonsContainer)!!
            val informersRecycler = root.findViewById<RecyclerView>(R.id.informersRecycler)!!
            val progressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!
            val progressText = root.findViewById<TextView>(R.id.progressText)!!
            // Arguments are positional, and several neighbours share a type, so a reordered
            // argument would bind the wrong view without any error.
            return FragmentHomeBinding(root, btnPremiumHead, btnSettingsHead, quickStartBtn, funcContainer, informersRecycler, progressBar, progressText)
        }
    }
}
