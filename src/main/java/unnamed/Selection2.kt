/*
 * Stateless type: every instance equals every other, the hash is the class's, and toString prints
 * a fixed empty selection.
 */
package unnamed

internal class Selection2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Selection2) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "Selection(start=null, end=null, handlesCrossed=false)"
    }
}
