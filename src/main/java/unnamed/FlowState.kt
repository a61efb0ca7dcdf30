package unnamed

/**
 * Pairs a flow type with its reason; FlowResult holds one or null.
 */
data class FlowState(val type: FlowType, val reason: FlowReason)
