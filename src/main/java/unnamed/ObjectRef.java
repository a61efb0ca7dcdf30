/*
 * Mutable, serializable box for one value; toString prints "null" when it is empty.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
	public T element;

	@Override
	public final String toString() {
		return String.valueOf(this.element);
	}
}
