/*
 * Sets the target's flag to true unless the provider's mode is 1.
 */
package unnamed

class ProviderFlagLambda(@JvmField val provider: ModeProvider) : Function1<FlagTarget, Unit> {
    override fun invoke(target: FlagTarget) {
        target.setFlag(provider.mode() != 1)
    }
}
