/*
 * Resolves the fragment_quick_scan views once, when the binding is constructed: the progress bar,
 * the percent text, and three included scanning rows, each wrapped in its own ScanningViewBinding.
 * inflate adds the new root to the parent only when asked, then builds the binding from that root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.zenbevex.superapp.light.R

/** Views of layout fragment_quick_scan: the percent, the bar and the three scanning rows (quick_scan_item). */
class QuickScanBinding(@JvmField val root: View) {
    /**
     * requireViewById throws when an id is missing, so a layout change that drops a view crashes
     * at inflate time.
     */
    @JvmField val progressBar: ProgressBar = root.requireViewById(R.id.progressBar)
    @JvmField val percentText: TextView = root.requireViewById(R.id.percentText)
    /**
     * Each include is found by its own id and handed to ScanningViewBinding.bind separately, so
     * the three rows do not share views.
     */
    @JvmField val firstItem: ScanningViewBinding = ScanningViewBinding.bind(root.requireViewById(R.id.firstItem))
    @JvmField val secondItem: ScanningViewBinding = ScanningViewBinding.bind(root.requireViewById(R.id.secondItem))
    @JvmField val thirdItem: ScanningViewBinding = ScanningViewBinding.bind(root.requireViewById(R.id.thirdItem))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): QuickScanBinding =
            QuickScanBinding(inflater.inflate(R.layout.fragment_quick_scan, parent, false).also { if (attach) parent?.addView(it) })
    }
}
