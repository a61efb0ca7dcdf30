/*
 * Holds the start screen's views. inflate builds fragment_start_screen and passes it to bind,
 * which casts the root to FrameLayout and looks up the hint, start button, progress and storage
 * texts by id. A non-FrameLayout root or a missing id throws inside bind.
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

/** View binding of `fragment_start_screen` (start screen), written by hand: fields looked up by R.id. */
class FragmentStartScreenBinding(
    private val rootView: FrameLayout,
    @JvmField val hintText: TextView,
    @JvmField val startBtn: TextView,
    @JvmField val progressText: TextView,
    @JvmField val storageText: TextView
) {
    val root: FrameLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStartScreenBinding {
            val root = inflater.inflate(R.layout.fragment_start_screen, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentStartScreenBinding {
            // The cast requires the layout's root to be a FrameLayout.
            val root = view as FrameLayout
            val hintText = root.findViewById<TextView>(R.id.hintText)!!
            val startBtn = root.findViewById<TextView>(R.id.startBtn)!!
            val progressText = root.findViewById<TextView>(R.id.progressText)!!
            val storageText = root.findViewById<TextView>(R.id.storageText)!!
            // All four fields after root are TextViews, so their order here must follow the
            // constructor exactly or texts land in the wrong view.
            return FragmentStartScreenBinding(root, hintText, startBtn, progressText, storageText)
        }
    }
}
