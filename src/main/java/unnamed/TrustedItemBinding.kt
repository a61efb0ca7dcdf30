/*
 * Holds typed references to the trusted_item row's views, looked up once; requireViewById throws
 * at construction if the layout lacks one of these ids.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenbevex.superapp.light.R

/** Views of layout trusted_item. */
class TrustedItemBinding(val root: View) {
    val itemRoot: View = root.requireViewById(R.id.item_root)
    val icon: ImageView = root.requireViewById(R.id.icon)
    val name: TextView = root.requireViewById(R.id.name)
    val kind: TextView = root.requireViewById(R.id.kind)
    val untrustBtn: View = root.requireViewById(R.id.untrustBtn)

    companion object {
        // Inflates detached, then adds the view to parent only when attach is true; a null parent
        // leaves it unattached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            TrustedItemBinding(inflater.inflate(R.layout.trusted_item, parent, false).also { if (attach) parent?.addView(it) })
    }
}
