package unnamed

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

/**
 * The JSON configs the splash reads from remote config ("ads_config", "main_config").
 */
object ConfigUtils {

    @Volatile
    var adsConfig: String? = null
        private set

    @Volatile
    var extrasConfig: String? = null
        private set

    /**
     * The value as a JSON object, or null when it is blank or not a JSON object.
     */
    @JvmStatic
    fun parseJsonAppConfig(json: String?, key: String, logJson: Boolean): JSONObject? {
        if (json.isNullOrBlank()) return null
        return try {
            JSONObject(json).also {
                if (logJson) Log.d("ConfigUtils", "$key: $it")
            }
        } catch (e: JSONException) {
            Log.e("ConfigUtils", "Invalid JSON for $key", e)
            null
        }
    }

    @JvmStatic
    fun setAdsConfig(config: String) {
        adsConfig = config
    }

    @JvmStatic
    fun setExtrasConfig(config: String) {
        extrasConfig = config
    }
}
