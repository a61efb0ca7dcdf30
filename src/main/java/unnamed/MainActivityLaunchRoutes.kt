package unnamed

import com.google.gson.Gson
import com.zenbevex.superapp.light.presentation.activity.MainActivity

/**
 * A clicked trigger notification: its JSON stays with the screen it opens (the push screen of the
 * notification's type when it names one).
 */
fun MainActivity.openFromNotification(json: String) {
    val params = LinkedHashMap<String, Any?>()
    params["CLICKED_TRIGGER_NOTIFICATION"] = json
    val type = try {
        Gson().fromJson(json, Map::class.java)?.get("type") as? String
    } catch (e: RuntimeException) {
        null
    }
    PushScreenType.values().firstOrNull { it.name == type }?.let { params["PUSH_SCREEN_TYPE"] = it }
    eventBus.navigationEvents.value = ReplaceCommand(PushDestination(params))
}

/**
 * A launcher shortcut: the push screen of the shortcut's type.
 */
fun MainActivity.openFromShortcut(shortcut: String) {
    val params = LinkedHashMap<String, Any?>()
    params["START_FROM_SHORTCUT"] = shortcut
    PushScreenType.values().firstOrNull { it.name == shortcut }?.let { params["PUSH_SCREEN_TYPE"] = it }
    eventBus.navigationEvents.value = ReplaceCommand(PushDestination(params))
}
