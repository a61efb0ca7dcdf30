/*
 * Launches through a registry: it looks up the key's request code, marks the key as launched and
 * passes the contract, input and options to the registry; unregister removes the key.
 */
package unnamed

/**
 * Launcher for the [contract] registered under [key] in [registry].
 */
class RegisteredActivityLauncher<I, O>(
    val registry: ActivityResultRegistry,
    val key: String,
    val contract: ActivityResultContract<I, O>,
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: TransitionOptions?) {
        val keys = registry.launchedKeys
        val requestCode = registry.keyToRequestCode[key] ?: run {
            throw IllegalStateException(
                "Attempting to launch an unregistered ActivityResultLauncher with" +
                    " contract $contract and input $input. You must ensure the" +
                    " ActivityResultLauncher is registered before calling launch()."
            )
        }
        // The key is marked before onLaunch and unmarked if that throws, so a failed launch does
        // not stay recorded while the exception still propagates.
        keys.add(key)
        try {
            registry.onLaunch(requestCode, contract, input, options)
        } catch (e: Exception) {
            keys.remove(key)
            throw e
        }
    }

    override fun unregister() {
        registry.unregisterKey(key)
    }
}
