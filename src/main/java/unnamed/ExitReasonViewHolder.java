/*
 * Holds a root layout and a text view that are passed in together, giving callers direct field
 * access to both.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ExitReasonViewHolder {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    public ExitReasonViewHolder(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }
}
