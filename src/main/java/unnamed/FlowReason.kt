/*
 * Reasons a flow type was chosen; FlowState pairs one with a FlowType.
 */
package unnamed

enum class FlowReason {
    DEFAULT,
    MCC,
    REFERRAL_PARSER,
    HOST_REFERRER_KEY,
    MMP_NON_ORGANIC,
    GOOGLE_DEVICE,
    ORGANIC_OR_GOOGLE,
    ALT_STORE,
}
