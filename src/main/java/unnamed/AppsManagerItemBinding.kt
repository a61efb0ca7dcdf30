/*
 * Looks up every row view once when the object is built; requireViewById throws on a missing id,
 * so a built binding never holds a null view. inflate always inflates without attaching, and adds
 * the view to parent only when attach is true.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenbevex.superapp.light.R

/** Views of layout apps_manager_item. */
class AppsManagerItemBinding(val root: View) {
    val deleteBtn: View = root.requireViewById(R.id.deleteBtn)
    val description: TextView = root.requireViewById(R.id.description)
    val icon: ImageView = root.requireViewById(R.id.icon)
    val itemRoot: View = root.requireViewById(R.id.item_root)
    val name: TextView = root.requireViewById(R.id.name)
    val path: TextView = root.requireViewById(R.id.path)
    val trustBtn: View = root.requireViewById(R.id.trustBtn)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AppsManagerItemBinding(inflater.inflate(R.layout.apps_manager_item, parent, false).also { if (attach) parent?.addView(it) })
    }
}
