/*
 * Keeps at most one pending attempt in private SharedPreferences as a JSON string under the
 * "pending_attempt" key. Each save overwrites the previous one, and clear removes it.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

class PostActionContinuationStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("POST_ACTION_CONTINUATION", 0)

    @Suppress("SameParameterValue")
    fun savePendingAttempt(attempt: PendingAttempt): Boolean {
        // Phase is stored by enum name, and the schema tag lets readers recognise this layout.
        val payload = JSONObject()
            .put("schema", 1)
            .put("id", attempt.id)
            .put("flow", attempt.flow)
            .put("origin_class", attempt.originClass)
            .put("continuation_key", attempt.continuationKey)
            .put("phase", attempt.phase.name)
            .put("created_at_ms", attempt.createdAtMs)
            .put("updated_at_ms", attempt.updatedAtMs)
            .put("ad_observed", attempt.adObserved)
            .put("host_stopped_after_ad", attempt.hostStoppedAfterAd)
        // Null optional fields are left out of the JSON rather than written as null.
        attempt.adAdapter?.let { payload.put("ad_adapter", it) }
        attempt.originInstanceId?.let { payload.put("origin_instance_id", it) }

        // commit writes synchronously and returns its own success flag. An exception is mapped to
        // false, so callers see a single failure signal.
        return runCatching {
            preferences.edit()
                .putString("pending_attempt", payload.toString())
                .commit()
        }.getOrDefault(false)
    }

    fun clearPendingAttempt(): Boolean {
        return runCatching {
            preferences.edit()
                .remove("pending_attempt")
                .commit()
        }.getOrDefault(false)
    }
}
