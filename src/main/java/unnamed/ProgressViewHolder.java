/*
 * Holds the three views of a progress layout: the root FrameLayout, its ProgressBar and a TextView
 * label.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ProgressViewHolder {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView label;

    /**
     * Arguments come in layout order: root, bar, label.
     */
    public ProgressViewHolder(@NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar, @NonNull TextView textView) {
        this.root = frameLayout;
        this.progressBar = progressBar;
        this.label = textView;
    }
}
