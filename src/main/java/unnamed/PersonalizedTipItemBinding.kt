/*
 * Wraps a personalized_tip_item row and resolves its nine child views once, when the binding is
 * constructed, so an adapter can fill a row through fields. inflate creates the row unattached,
 * adds it to the parent only when asked, and builds the binding from that row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenbevex.superapp.light.R

/** Views of layout personalized_tip_item. */
class PersonalizedTipItemBinding(val root: View) {
    /**
     * requireViewById (API 28 and up) throws IllegalArgumentException when an id is absent, so a
     * layout missing any of these ids fails here rather than later.
     */
    val categoryName: TextView = root.requireViewById(R.id.categoryName)
    val ctaAnim: View = root.requireViewById(R.id.ctaAnim)
    val ctaBg: View = root.requireViewById(R.id.ctaBg)
    val ctaCompleteStatus: ImageView = root.requireViewById(R.id.ctaCompleteStatus)
    val ctaText: TextView = root.requireViewById(R.id.ctaText)
    val description: TextView = root.requireViewById(R.id.description)
    val icon: ImageView = root.requireViewById(R.id.icon)
    val itemRoot: View = root.requireViewById(R.id.itemRoot)
    val title: TextView = root.requireViewById(R.id.title)

    companion object {
        // The inflated row is passed to the constructor, not the parent, because the inflate call
        // uses attach false.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PersonalizedTipItemBinding(inflater.inflate(R.layout.personalized_tip_item, parent, false).also { if (attach) parent?.addView(it) })
    }
}
