package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.f$c;

import java.util.LinkedHashSet;

/**
 * Kept in a LinkedHashSet, so listeners stay in insertion order and a repeated add is ignored.
 */
public abstract class SelectionFragment<S> extends Fragment {

  public final LinkedHashSet<SelectionListener<S>> listeners = new LinkedHashSet<>();

  public void addOnSelectionChangedListener(f$c listener) {
    listeners.add(listener);
  }
}
