/*
 * Lets an item report whether its content is currently expanded.
 */
package unnamed;

public interface Expandable {
    boolean isExpanded();
}
