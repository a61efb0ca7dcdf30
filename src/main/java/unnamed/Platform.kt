package unnamed

sealed class Platform {
    data object Jvm: Platform()

    class Js: Platform() {
        /**
         * Every Js instance equals every other Js instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Js) {
                return false
            }
            return true
        }

        // The platform reference is never set, so hashing it fails
        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "Js(jsPlatform=null)"
    }

    /**
     * Every WasmJs instance equals every other WasmJs instance. Hashing one throws, as for Js.
     */
    class WasmJs: Platform() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is WasmJs) {
                return false
            }
            return true
        }

        // The platform reference is never set, so hashing it fails
        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "WasmJs(jsPlatform=null)"
    }

    data object Native: Platform()
}
