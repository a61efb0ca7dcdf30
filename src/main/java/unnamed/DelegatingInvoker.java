/*
 * Adapts yads.xj1.b to Function1 by passing the argument through and returning its result.
 */
package unnamed;

public final class DelegatingInvoker implements Function1 {
	@Override
	public final Object invoke(Object o) {
		return yads.xj1.b(o);
	}
}
