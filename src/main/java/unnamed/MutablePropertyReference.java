/*
 * Abstract base joining Kotlin's PropertyReference with KMutableProperty; each constructor
 * forwards its arguments unchanged to the matching PropertyReference constructor.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;

import kotlin.reflect.KMutableProperty;

public abstract class MutablePropertyReference extends PropertyReference implements KMutableProperty {
	public MutablePropertyReference() {
	}

	public MutablePropertyReference(Object receiver) {
		super(receiver);
	}

	public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}
}
