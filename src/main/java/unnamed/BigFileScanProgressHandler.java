/*
 * Callback that receives scan progress snapshots and pushes them into the big-files fragment's
 * views: the status line, the progress indicator mode, the counter and elapsed-time text, and the
 * animation. It reads the fragment's binding on every call and does nothing once that binding is
 * null, so it can keep running after the fragment's view is gone.
 */
package unnamed;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

public final class BigFileScanProgressHandler implements Function1 {
    public final BigFilesFragment fragment;

    public BigFileScanProgressHandler(BigFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        ScanProgress.Snapshot snapshot = (ScanProgress.Snapshot) value;
        snapshot.getClass();
        boolean waiting = snapshot.waiting;
        String currentItem = snapshot.currentItem;
        ListItemBinding binding = this.fragment.binding;
        // A null binding means there are no views to update, so return without touching any
        // widget.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        LottieAnimationView animationView = binding.animationView;
        TextView statusText = binding.statusText;
        long seconds = snapshot.elapsedMs / 1000L;
        // Elapsed time becomes minutes:seconds with the seconds padded to two digits; for example,
        // 125000 ms is 125 s, which gives "2:05".
        String timeText = (seconds / 60L) + ":" + StringUtils2.padStart(2, String.valueOf(seconds % 60L));
        if (currentItem.length() > 0) {
            statusText.setText(currentItem);
        }
        binding.progressIndicator.setIndeterminate(waiting);
        // The counter text, the fallback status text and the animation only change while waiting;
        // otherwise only the indicator mode and any current item are set.
        if (waiting) {
            TextView progressText = binding.progressText;
            int total = snapshot.total;
            // A positive total gives text like "3/10 · 0:07"; a zero or negative total shows only
            // the elapsed time.
            progressText.setText(total <= 0 ? timeText : snapshot.completed + "/" + total + " · " + timeText);
            if (currentItem.length() == 0) {
                statusText.setText(R.string.search);
            }
            if (!animationView.z.j()) {
                animationView.v();
            }
        }
        return Unit.INSTANCE;
    }
}
