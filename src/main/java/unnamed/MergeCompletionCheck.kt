/*
 * Reports true when the pacer state is unpaused or aborted.
 */
package unnamed

internal fun mergeCompletionCheck(state: PacedProcessor.PacerState): Boolean =
    !state.paused || state.aborted
