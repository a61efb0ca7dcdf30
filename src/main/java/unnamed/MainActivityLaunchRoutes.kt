package unnamed

import com.google.gson.Gson
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity

/**
 * A clicked trigger or server notification: the feature its action names opens as Home opens it,
 * holding the notification (the screens log its action). An unreadable one opens the push screen.
 */
fun MainActivity.openFromNotification(json: String) {
    val data = try {
        Gson().fromJson(json, PushNotificationData::class.java)
    } catch (e: RuntimeException) {
        null
    }
    val feature = when (data?.action) {
        PushPayload.Trigger.Action.MEMORY -> FeatureType.JUNK
        PushPayload.Trigger.Action.SECURITY -> FeatureType.DANGEROUS_APPS
        PushPayload.Trigger.Action.DUPLICATE -> FeatureType.DUPLICATE_PHOTOS
        PushPayload.Trigger.Action.TRASH -> FeatureType.TRASH
        null -> {
            eventBus.navigationEvents.value = ReplaceCommand(PushDestination(mapOf("CLICKED_TRIGGER_NOTIFICATION" to json)))
            return
        }
    }
    // The splash stays under the feature: back shows it, and it then opens its usual screen.
    (supportFragmentManager.findFragmentById(R.id.containerView) as? SplashFragment)
        ?.let { it.extraParams = it.extraParams - "CLICKED_TRIGGER_NOTIFICATION" }
    FunctionStarter(feature, this, null, false, mapOf("CLICKED_TRIGGER_NOTIFICATION" to data)).startFunction()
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
