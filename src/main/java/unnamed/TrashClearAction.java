/*
 * On invoke, clears the fragment's isRestoring flag, then has it show the captured items with the
 * trash raw resource and false.
 */
package unnamed;

import com.zenbevex.superapp.light.R;

import java.util.List;

public final class TrashClearAction implements kotlin.jvm.functions.Function0 {
  public final TrashFragment trashScreen;
  public final List items;

  public TrashClearAction(
      TrashFragment trashFragment, List list) {
    this.trashScreen = trashFragment;
    this.items = list;
  }

  @Override
  public final Object invoke() {
    // The flag is cleared first, so showItems already sees isRestoring as false.
    this.trashScreen.isRestoring = false;
    this.trashScreen.showItems(R.raw.trash, this.items, false);
    return kotlin.Unit.INSTANCE;
  }
}
