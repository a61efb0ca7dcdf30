/*
 * Launches an ItemActionTask for the clicked item with the stored label. The second and third
 * arguments must be a View and an Integer, or the casts throw.
 */
package unnamed;

import android.view.View;

public final class ViewActionHandler implements Function3Type {
  public final DuplicateVideosFragment presenter;
  public final String label;

  public ViewActionHandler(
      DuplicateVideosFragment presenter, String label) {
    this.presenter = presenter;
    this.label = label;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    ListItem item = (ListItem) obj;
    View v = (View) obj2;
    ((Integer) obj3).intValue();
    // A null item throws NullPointerException here, before any task is launched.
    item.getClass();
    this.presenter.launchTask(new ItemActionTask(item, this.label, null));
    return Unit.INSTANCE;
  }
}
