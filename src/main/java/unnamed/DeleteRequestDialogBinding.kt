package unnamed

import android.view.View
import android.widget.TextView
import com.zenbevex.superapp.light.R

/**
 * The trash's delete request dialog of activity_main: the count of files, confirm and cancel.
 */
class DeleteRequestDialogBinding(
    @JvmField val root: View,
    @JvmField val description: TextView,
    @JvmField val contBtn: TextView,
    @JvmField val closeBtn: TextView
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = DeleteRequestDialogBinding(
            root,
            root.findViewById(R.id.description)!!,
            root.findViewById(R.id.contBtn)!!,
            root.findViewById(R.id.closeBtn)!!
        )
    }
}
