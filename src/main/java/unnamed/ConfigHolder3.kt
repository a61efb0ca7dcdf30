/*
 * Wraps a TransitionData; equality and hash come from it alone.
 */
package unnamed

class ConfigHolder3(
    val config: TransitionData
) {
    override fun equals(other: Any?): Boolean {
        return other is ConfigHolder3 && other.config == this.config
    }

    override fun hashCode(): Int {
        return this.config.hashCode()
    }

    companion object {
        /**
         * Runs once at class initialization and discards the instance it builds.
         */
        init {
            ConfigHolder3(TransitionData())
        }
    }
}
