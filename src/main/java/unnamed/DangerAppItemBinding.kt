/*
 * Wraps an inflated danger_category_item and looks up its eight child views once, at construction.
 * requireViewById throws if any of these ids is missing from the layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R

/** Views of layout danger_category_item (one risk category of the dangerous apps screen). */
class DangerAppItemBinding(val headerLayout: View) {
    val animationView: LottieAnimationView = headerLayout.requireViewById(R.id.animationView)
    val arrowImage: ImageView = headerLayout.requireViewById(R.id.arrowImage)
    val contentLayout: View = headerLayout.requireViewById(R.id.contentLayout)
    val emptyLayout: View = headerLayout.requireViewById(R.id.emptyLayout)
    val footerLayout: View = headerLayout.requireViewById(R.id.footerLayout)
    val iconImage: ImageView = headerLayout.requireViewById(R.id.iconImage)
    val subtitleText: TextView = headerLayout.requireViewById(R.id.subtitleText)
    val titleText: TextView = headerLayout.requireViewById(R.id.titleText)

    companion object {
        // Inflates without attaching, and this method calls addView only when attach is true. With
        // a null parent nothing is added and the view stays detached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DangerAppItemBinding(inflater.inflate(R.layout.danger_category_item, parent, false).also { if (attach) parent?.addView(it) })
    }
}
