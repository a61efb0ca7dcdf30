/*
 * Reads the io.ktor.internal.disable.sfg system property once; only the exact string "true" sets
 * the flag.
 */
package unnamed

object KtorSystemFlags {
    @JvmField
    val disableSfg: Boolean =
        System.getProperty("io.ktor.internal.disable.sfg") == "true"
}
