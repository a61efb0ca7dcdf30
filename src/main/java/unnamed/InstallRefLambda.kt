package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Forwards an install event together with the state's referrer to the sender.
 */
class InstallRefLambda(
    val owner: InstallRefState,
) : Lambda<Unit>(1), (InstallEvent) -> Unit {
    override fun invoke(event: InstallEvent) {
        // The referrer is read from owner at each call, not captured at construction.
        InstallRefSender.send(
            event = event,
            rawRefParams = owner.referrer,
        )
    }
}
