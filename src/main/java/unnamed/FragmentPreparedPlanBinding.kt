/*
 * Holds the prepared plan screen's views. inflate builds fragment_prepared_plan and passes it to
 * bind, which casts the root to FrameLayout and looks up each child by id so they are reachable as
 * fields. A root of another type fails the cast, and a missing id makes a !! throw.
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

/** View binding of `fragment_prepared_plan` (prepared plan), written by hand: fields looked up by R.id. */
class FragmentPreparedPlanBinding(
    private val rootView: FrameLayout,
    @JvmField val enabledPCLFlagInfo: TextView,
    @JvmField val disablePCLFlagInfo: LinearLayout,
    @JvmField val hintArrow: ImageView,
    @JvmField val preparedCleaningCloseBtn: ImageView,
    @JvmField val contBtn: TextView
) {
    val root: FrameLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPreparedPlanBinding {
            // Inflated unattached so parent only supplies layout params. The next line adds the
            // view when asked, and a null parent leaves it detached.
            val root = inflater.inflate(R.layout.fragment_prepared_plan, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentPreparedPlanBinding {
            val root = view as FrameLayout
            // The enabled info is a single TextView while the disabled one is a LinearLayout. The
            // types requested here must match the layout's views.
            val enabledPCLFlagInfo = root.findViewById<TextView>(R.id.enabledPCLFlagInfo)!!
            val disablePCLFlagInfo = root.findViewById<LinearLayout>(R.id.disablePCLFlagInfo)!!
            val hintArrow = root.findViewById<ImageView>(R.id.hintArrow)!!
            val preparedCleaningCloseBtn = root.findViewById<ImageView>(R.id.preparedCleaningCloseBtn)!!
            val contBtn = root.findViewById<TextView>(R.id.contBtn)!!
            // Arguments go in constructor order, and neither pair of neighbours here shares a type
            // with the other.
            return FragmentPreparedPlanBinding(root, enabledPCLFlagInfo, disablePCLFlagInfo, hintArrow, preparedCleaningCloseBtn, contBtn)
        }
    }
}
