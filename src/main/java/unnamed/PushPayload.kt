package unnamed

/**
 * Payload names of a push: the action a trigger or server notification leads to, under the key
 * put into the launch intent ("action") and the push analytics events ("push_action").
 */
object PushPayload {
    object Trigger {
        enum class Action(val actionKey: String) {
            MEMORY("memory"),
            SECURITY("security"),
            DUPLICATE("duplicate"),
            TRASH("trash"),
        }
    }
}
