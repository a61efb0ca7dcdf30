/*
 * Resolves the views of fragment_memory_analysis when the binding is built. requireViewById throws
 * IllegalArgumentException for any missing id, so a mismatched layout fails at once rather than
 * later.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

/** Views of layout fragment_memory_analysis. */
class MemoryAnalysisBinding(val root: View) {
    /**
     * Each requireViewById call searches root and its descendants for the id and returns the first
     * match.
     */
    val backBtn: ImageView = root.requireViewById(R.id.backBtn)
    val titleView: TextView = root.requireViewById(R.id.titleView)
    val pathView: TextView = root.requireViewById(R.id.pathView)
    val infoView: View = root.requireViewById(R.id.infoView)
    val contentView: View = root.requireViewById(R.id.contentView)
    /**
     * Rows of the current folder go here. MemoryAnalysisFragment sets its layout manager and
     * adapter.
     */
    val listView: RecyclerView = root.requireViewById(R.id.listView)

    companion object {
        // The layout is inflated with attachToRoot false and added to parent only when attach is
        // true. Passing parent still gives the root layout params from parent's type.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MemoryAnalysisBinding =
            MemoryAnalysisBinding(inflater.inflate(R.layout.fragment_memory_analysis, parent, false).also { if (attach) parent?.addView(it) })
    }
}
