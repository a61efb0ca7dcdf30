/*
 * A composable lambda that provides the current value of interactionSource as
 * LocalColorHolder.colorLocal. Inside that scope it renders InnerContent with shape, content and
 * adapter. When the composer may skip and the changed bits show no change, it skips its group.
 */
package unnamed

class ThemedContentComposable(
    val interactionSource: ObservableState<ColorValue>,
    val shape: ContentShape,
    val content: ComposableLambda,
    val adapter: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val values = arrayOf(LocalColorHolder.colorLocal.provides(interactionSource.value))
            LocalProviders.provide(
                values,
                ComposableLambdas.create(composer, -1699085201, InnerContent(shape, content, adapter)),
                composer,
                56
            )
        }
    }
}
