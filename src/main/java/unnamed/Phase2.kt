package unnamed

/**
 * Descreve uma fase de execução
 */
class Phase2(
    val name: String
) {
    /**
     * The name is shown in single quotes, e.g. Phase('load').
     */
    override fun toString(): String = "Phase('$name')"
}
