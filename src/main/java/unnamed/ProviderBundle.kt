/*
 * Holds a LoadResult provider, a ViewSpec owner and mode, and a loader factory.
 */
package unnamed

class ProviderBundle<T : Any> internal constructor(
    val source: Provider5<LoadResult<T>>,
    val config: ViewSpec.Owner,
    val options: ViewSpec.Mode,
    val updates: Function0<LoadResult.Loader<T>>
)
