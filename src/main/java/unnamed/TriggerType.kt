package unnamed

/**
 * Local events that post a trigger notification through TriggerDispatcher: an app installed, an
 * app removed, the screen unlocked (PUBA).
 */
enum class TriggerType {
    INSTALL,
    UNINSTALL,
    PUBA,
}
