package unnamed

/** The host's flow guess; [state] is null when the host has none. */
class FlowResult(val state: FlowState?)
