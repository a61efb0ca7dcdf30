package unnamed

/**
 * The channel a server notification goes to, the surface it is reported under, and whether it
 * shows heads-up.
 */
data class NotificationChannelInfo(
    val channelId: String,
    val surface: String,
    val headsUp: Boolean,
)
