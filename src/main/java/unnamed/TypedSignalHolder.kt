/*
 * Gives TypedHolder a concrete generic class with no members of its own.
 */
package unnamed

class TypedSignalHolder<T> : TypedHolder<T>
