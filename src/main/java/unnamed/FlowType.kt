package unnamed

/**
 * The two flow types, ZF and DF, a FlowState carries.
 */
enum class FlowType { ZF, DF }
