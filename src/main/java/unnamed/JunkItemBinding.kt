package unnamed

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/** Views of one row of layout junk_item (root LinearLayout). */
class JunkItemBinding(
    val root: LinearLayout,
    val deleteBtn: LinearLayout,
    val description: TextView,
    val itemRoot: RelativeLayout,
    val name: TextView,
    val path: TextView,
    val trustBtn: LinearLayout,
)
