package unnamed

/**
 * Singleton; the first access to it runs the init call below.
 */
internal object Defaults : CreationExtrasProvider {
    init {
        // Runs once when the object is first loaded; the result is not kept
        defaultCreationExtrasProvider(null)
    }
}
