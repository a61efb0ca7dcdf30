/*
 * Callback contract notified when an action view is expanded or collapsed.
 */
package unnamed;

@Deprecated
public interface ActionViewCallback {
    void onActionViewCollapsed();

    void onActionViewExpanded();
}
