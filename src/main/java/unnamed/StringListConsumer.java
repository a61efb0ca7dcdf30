/*
 * Adapts KeyedListReceiver to a two-argument Kotlin function that takes a String key and a List.
 */
package unnamed;

import java.util.List;

public final class StringListConsumer implements Function2 {
	public final KeyedListReceiver owner;

	public StringListConsumer(KeyedListReceiver owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		String key = (String) first;
		List list = (List) second;
		key.getClass();
		list.getClass();
		Iterable items = (Iterable) list;
		// Both arguments are null-checked first; receive takes the list first and the key second.
		this.owner.receive(items, key);
		return Unit.INSTANCE;
	}
}
