/*
 * Abstract x27 whose subclasses must supply the x27 they forward to through getDelegate.
 */
package unnamed;

public abstract class DelegatingFlow<T> extends x27<T> {
    public DelegatingFlow() {
    }

    public abstract x27<T> getDelegate();
}
