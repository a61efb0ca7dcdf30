/*
 * Base for serial kind singletons whose string form is the subclass's simple name and whose hash
 * code derives from that string.
 */
package unnamed

abstract class SerialKind {
    object ContextualKind : SerialKind()

    object EnumKind : SerialKind()

    final override fun toString(): String = this::class.simpleName!!

    final override fun hashCode(): Int = toString().hashCode()
}
