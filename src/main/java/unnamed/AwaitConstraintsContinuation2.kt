package unnamed

/**
 * Suspend block that logs a constraint change for the given work spec.
 */
fun logConstraintsChanged(workSpec: gq7): suspend (vy0) -> Unit = {
    zs3.e().a(ly0.a, "Constraints changed for $workSpec")
}
