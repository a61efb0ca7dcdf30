/*
 * Keeps one user id in private shared preferences and mirrors it in a state flow that readers can
 * observe; getOrCreateUserId fills it once, and requireUserId throws until then.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

class SdkIdentityStore(
    context: Context
) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("garneno_sdk_identity", Context.MODE_PRIVATE)
    @JvmField
    val userId: MutableStateFlow<String> = MutableStateFlow(preferences.getString(KEY_USER_ID, null).orEmpty())

    fun getOrCreateUserId(create: () -> String?): String {
        val existing = userId.value
        if (existing.isNotBlank()) {
            return existing
        }

        // Trims the supplied id, so " abc " is stored as "abc"; a null or blank result falls back
        // to a random UUID.
        val created = create()?.trim().orEmpty().ifBlank { UUID.randomUUID().toString() }
        preferences.edit().putString(KEY_USER_ID, created).apply()
        userId.value = created
        return created
    }

    fun requireUserId(): String {
        return userId.value.ifBlank {
            error("GarneNoSdk identity is not initialized.")
        }
    }

    private companion object {
        const val KEY_USER_ID = "garneno_user_id"
    }
}
