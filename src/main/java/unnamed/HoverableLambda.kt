package unnamed

internal suspend fun hoverable(
    enable: Boolean,
    hoverInteraction: MutableBox<HoverEnter>,
    interactionSource: HoverSource
) {
    // A disabled element emits the hover Exit for a pending Enter; an enabled one does nothing.
    if (!enable) emitExit(interactionSource, hoverInteraction)
}
