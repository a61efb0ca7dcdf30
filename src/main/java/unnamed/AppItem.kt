package unnamed

import android.graphics.drawable.Drawable

/**
 * One installed user app as the apps manager and the dangerous apps screens list it: its label
 * and package, then what the scan fills in (icon, APK size, the known permissions it requests)
 * and the screen's marks.
 */
class AppItem(
    val name: String,
    val packageName: String,
    var icon: Drawable? = null,
    var size: Long = 0L,
    var permissions: ArrayList<PermissionType> = ArrayList(),
    var isTrusted: Boolean = false,
    var isDangerous: Boolean = false,
    var isFlagged: Boolean = false,
    var isRemovable: Boolean = true,
    var isSelected: Boolean = false,
    var lastUpdate: Long = 0L,
)
