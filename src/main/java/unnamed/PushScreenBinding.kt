/*
 * Gives the push screen typed access to the twelve views of fragment_push_screen. inflate creates
 * the layout unattached, adds it to the parent only when asked, and passes the new root to bind.
 * bind casts that root to FrameLayout, looks up each child by id, and builds the binding in one
 * constructor call. The root is held in a private field and read through the root property.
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

/** View binding of `fragment_push_screen` (push screen), written by hand: fields looked up by R.id. */
class PushScreenBinding(
    private val rootView: FrameLayout,
    @JvmField val backBtn: ImageView,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val setupAnim: LottieAnimationView,
    @JvmField val backgroundAnimation: LottieAnimationView,
    @JvmField val duplicatesBackgroundAnimation: LottieAnimationView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val progressText: TextView,
    @JvmField val btnCont: FrameLayout,
    @JvmField val btnContText: TextView,
    @JvmField val recycler: RecyclerView
) {
    /**
     * Returns the same FrameLayout instance that was passed to the constructor, on every read.
     */
    val root: FrameLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PushScreenBinding {
            // Attach false makes the returned view the layout's root itself, which bind then casts
            // to FrameLayout.
            val root = inflater.inflate(R.layout.fragment_push_screen, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): PushScreenBinding {
            // The cast throws ClassCastException unless the layout's outer view is a FrameLayout
            // or a subclass of it.
            val root = view as FrameLayout
            // Each lookup is forced non-null, so a missing id ends bind with a
            // NullPointerException before any binding exists. The typed lookups also require each
            // view to be of the stated class, for example LottieAnimationView for the three
            // animations, or the assignment throws ClassCastException.
            val backBtn = root.findViewById<ImageView>(R.id.backBtn)!!
            val title = root.findViewById<TextView>(R.id.title)!!
            val description = root.findViewById<TextView>(R.id.description)!!
            val setupAnim = root.findViewById<LottieAnimationView>(R.id.setupAnim)!!
            val backgroundAnimation = root.findViewById<LottieAnimationView>(R.id.backgroundAnimation)!!
            val duplicatesBackgroundAnimation = root.findViewById<LottieAnimationView>(R.id.duplicatesBackgroundAnimation)!!
            val progressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!
            val progressText = root.findViewById<TextView>(R.id.progressText)!!
            val btnCont = root.findViewById<FrameLayout>(R.id.btnCont)!!
            val btnContText = root.findViewById<TextView>(R.id.btnContText)!!
            val recycler = root.findViewById<RecyclerView>(R.id.recycler)!!
            // The arguments must follow the constructor's order, because swapping two views of the
            // same type, such as title and description, would still compile but silently exchange
            // them.
            return PushScreenBinding(root, backBtn, title, description, setupAnim, backgroundAnimation, duplicatesBackgroundAnimation, progressBar, progressText, btnCont, btnContText, recycler)
        }
    }
}
