/*
 * Joins SelectionListener and NamedNode into one type, adding nothing.
 */
package unnamed;

public interface LifecycleCallbackListener extends SelectionListener, NamedNode {
}
