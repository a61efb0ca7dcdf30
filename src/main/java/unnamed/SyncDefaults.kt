/*
 * Default values: a no-op change callback and a timeout built by bz2.b.
 */
package unnamed

object SyncDefaults {
    val ON_CHANGE: Function1<qu2, Unit> = EmptyConfigAction
    val DEFAULT_TIMEOUT: Long = bz2.b(0, 0, 15)
}
