/*
 * Models progress either as a fixed value or as a mutable counter starting at zero.
 */
package unnamed

sealed class ProgressState {
    data class Regular(val value: Int) : ProgressState()
    data class Ongoing(var value: Int = 0) : ProgressState()
}
