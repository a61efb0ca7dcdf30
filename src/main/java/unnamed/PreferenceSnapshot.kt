/*
 * Pairs a SharedPreferences instance with an optional set of keys.
 */
package unnamed

import android.content.SharedPreferences

class PreferenceSnapshot(
    val preferences: SharedPreferences,
    val keys: Set<String>?,
)
