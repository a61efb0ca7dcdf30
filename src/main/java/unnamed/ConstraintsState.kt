/*
 * Constraints are either met, or unmet with an integer reason.
 */
package unnamed

sealed class ConstraintsState {
    object ConstraintsMet : ConstraintsState()
    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}
