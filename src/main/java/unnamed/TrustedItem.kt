package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One entry of the trusted (protected) list, stored as Gson JSON in INTERNAL_PREFERENCES under
 * TRUSTED_LIST. Screens match entries by data-class equality: name, the path (less the name) or
 * package, and the kind TRUSTED_FILE, TRUSTED_APP, TRUSTED_IMAGE or TRUSTED_BIG_FILE.
 */
data class TrustedItem(
    val name: String,
    val path: String,
    val kind: String,
) {
    /** Marked in the trusted list screen; not stored. */
    @Transient
    var selected: Boolean = false

    companion object {
        /** A missing or unreadable list counts as empty. */
        @JvmStatic
        fun load(context: Context, gson: Gson = Gson()): MutableList<TrustedItem> = try {
            gson.fromJson<List<TrustedItem>?>(
                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getString("TRUSTED_LIST", "") ?: "",
                object : TypeToken<List<TrustedItem>>() {}.type
            )?.toMutableList() ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }

        @JvmStatic
        fun save(context: Context, items: List<TrustedItem>, gson: Gson = Gson()) {
            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("TRUSTED_LIST", gson.toJson(items)).apply()
        }
    }
}
