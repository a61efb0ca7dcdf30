/*
 * When the adapter's prefs check returns true, marks the item's key in the selection manager and
 * then invokes the adapter's fileIconResolver and dateFormatter callbacks. Otherwise nothing
 * happens.
 */
package unnamed;

public final class ToggleSelectionAction2 implements Function0 {
  public final TrashAdapter viewModel;
  public final TrashItem item;

  public ToggleSelectionAction2(
      TrashAdapter viewModel, TrashItem item) {
    this.viewModel = viewModel;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    TrashAdapter trashAdapter = this.viewModel;
    if (((Boolean) trashAdapter.prefs.invoke()).booleanValue()) {
      TrashSelectionManager trashSelectionManager = trashAdapter.viewModel;
      trashSelectionManager.getClass();
      String key = this.item.trashPathData.key();
      // The step depends on the active flag: when it is set, the key is removed from
      // excludedItems; when it is not, the key is added to selectedItems. Neither branch touches
      // the other collection.
      if (trashSelectionManager.active) {
        trashSelectionManager.excludedItems.remove(key);
      } else {
        trashSelectionManager.selectedItems.add(key);
      }
      trashAdapter.fileIconResolver.invoke();
      trashAdapter.dateFormatter.invoke();
    }
    return Unit.INSTANCE;
  }
}
