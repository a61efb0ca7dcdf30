/*
 * Adapts AbstractList so subclasses supply only computeSize and removeElementAt; size and removeAt
 * are final and forward to them, while get stays abstract.
 */
package unnamed

import java.util.AbstractList

abstract class DelegatingList<E>(): AbstractList<E>(){
    // The argument is ignored.
    constructor(@Suppress("UNUSED_PARAMETER") variant: Int): this()

    abstract fun removeElementAt(position: Int): E

    final override val size: Int
    get() = computeSize()

    final override fun removeAt(id: Int): E {
        return removeElementAt(id)
    }

    abstract fun computeSize():Int
}
