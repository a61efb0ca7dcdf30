package unnamed

/**
 * What a tapped trigger or server notification carries to MainActivity, as JSON under the extra
 * CLICKED_TRIGGER_NOTIFICATION: its name (trigger id) and type (trigger type) for the push
 * analytics, the title, text and icon resources it showed (0 when the text came from a server),
 * and the action it leads to.
 */
data class PushNotificationData(
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val titleRes: Int,
    @JvmField val descriptionRes: Int,
    @JvmField val iconRes: Int,
    @JvmField val action: PushPayload.Trigger.Action,
)
