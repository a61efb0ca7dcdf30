package unnamed

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Typed reads of the app's remote "main_config" (ConfigUtils.extrasConfig): null while no config
 * has come or when it does not parse.
 */
object ConfigManager {
    val gson = Gson()

    inline fun <reified T> get(): T? {
        val json = ConfigUtils.extrasConfig ?: return null
        return try {
            gson.fromJson(json, T::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}

/**
 * The onboarding flags of the main config: whether the prepared plan shows its toast.
 */
class TaskTypeConfig(
    val showOnboardToastOnPreparedScreen: Boolean = false
)
