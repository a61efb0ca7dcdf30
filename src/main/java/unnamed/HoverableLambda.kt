package unnamed

internal suspend fun hoverable(
    enable: Boolean,
    hoverInteraction: MutableBox<HoverEnter>,
    interactionSource: HoverSource
) {
    // Only a disabled element waits here, and an enabled one returns at once.
    if (!enable) awaitUntilRemoved(interactionSource, hoverInteraction)
}
