/*
 * A function object that ignores its argument and does nothing, which SyncDefaults uses as the
 * default change callback.
 */
package unnamed

object EmptyConfigAction : Function1<qu2, Unit> {
    override fun invoke(config: qu2) {
    }
}
