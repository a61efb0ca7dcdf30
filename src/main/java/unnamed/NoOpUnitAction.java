/*
 * bq2 with no side effects; each invoke just returns e67.a.
 */
package unnamed;

public final class NoOpUnitAction implements bq2 {
    @Override
    public final Object invoke() {
        return e67.a;
    }

    public NoOpUnitAction() {
    }
}
