package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment;

public final class TrustedCountUpdater implements Function1 {
  public final ListScreenBinding binding;
  public final TrustedFragment fragment;

  public TrustedCountUpdater(
      ListScreenBinding binding, TrustedFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object obj) {
    Integer num = (Integer) obj;
    this.binding.titleText.setText(
        num + " " + this.fragment.getString(R.string.items));
    // For example, a count of 3 makes the title "3 " followed by the items text;
    // showActions receives true only for a positive count.
    this.fragment.showActions(num.intValue() > 0);
    return Unit.INSTANCE;
  }
}
