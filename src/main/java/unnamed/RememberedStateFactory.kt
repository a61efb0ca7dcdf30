/*
 * Composable lambda that remembers a RememberedState around the instance from currentFactory, or
 * from EmptyIndicationFactory when that is null.
 */
package unnamed

class RememberedStateFactory(
    @JvmField val currentFactory: SessionFactory?,
    @JvmField val source: EventSource,
) : Lambda(3),
    Function3<EventHost, Composer, Int, RememberedState> {
    override fun invoke(
        host: EventHost,
        composer: Composer,
        i: Int,
    ): RememberedState {
        composer.startGroup(-353972293)
        val actualFactory = currentFactory ?: EmptyIndicationFactory
        val instance = actualFactory.rememberInstance(source, composer)
        composer.startGroup(1157296644) // remember
        val invalid = composer.changed(instance)
        var remembered = composer.rememberedValue()
        // Rebuilt only when the instance changed or nothing is stored yet; otherwise the stored
        // state is reused.
        if (invalid || remembered === Composer.Companion.empty) {
            remembered = RememberedState(instance)
            composer.updateRememberedValue(remembered)
        }
        // Closes the groups in reverse order of opening, and they must stay balanced.
        composer.endGroup()
        val result = remembered as RememberedState
        composer.endGroup()
        return result
    }
}
