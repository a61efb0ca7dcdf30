package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.zenbevex.superapp.light.R

/** Views of layout fragment_quick_scan. */
class QuickScanBinding(val root: View) {
    val progressBar: ProgressBar = root.requireViewById(R.id.progressBar)
    val percentText: TextView = root.requireViewById(R.id.percentText)
    val description: TextView = root.requireViewById(R.id.description)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): QuickScanBinding =
            QuickScanBinding(inflater.inflate(R.layout.fragment_quick_scan, parent, attach))
    }
}
