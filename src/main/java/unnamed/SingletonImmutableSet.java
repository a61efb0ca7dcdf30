/*
 * Immutable set that holds exactly one element; a null element fails with NullPointerException at
 * construction. Membership, hashing and printing all defer to that element, and size is always 1.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends com.google.common.collect.h<E> {
    public final transient E element;

    public SingletonImmutableSet(E element) {
        element.getClass();
        this.element = element;
    }

    @Override
    public final int e(int index, Object[] array) {
        // Copies the element into array at index and returns the next free index. For example,
        // index 3 writes slot 3 and returns 4.
        array[index] = this.element;
        return index + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final com.google.common.collect.f<E> d() {
        return com.google.common.collect.f.w(this.element);
    }

    @Override
    public final int hashCode() {
        // The set's hash is the element's hash, which matches the Set rule that a set's hash is
        // the sum of its elements' hashes.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return l_3();
    }

    @Override
    public final UnmodifiableIterator<E> l_3() {
        return (UnmodifiableIterator<E>) new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String text = this.element.toString();
        // The text is wrapped in brackets, so an element printing as ab gives [ab].
        int capacity = StringHelper.lengthPlus(2, text);
        StringBuilder builder = new StringBuilder(capacity);
        builder.append('[');
        builder.append(text);
        builder.append(']');
        return builder.toString();
    }
}
