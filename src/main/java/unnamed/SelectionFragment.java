/*
 * Fragment base class that collects selection-change listeners for subclasses to notify.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

public abstract class SelectionFragment<S> extends Fragment {

  /**
   * The LinkedHashSet ignores repeat registrations of the same listener and keeps the order they
   * were added.
   */
  public final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();

  public void addOnSelectionChangedListener(OnSelectionChangedListener<S> listener) {
    listeners.add(listener);
  }
}
