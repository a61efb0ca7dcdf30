/*
 * Updates a progress screen from a Long tick: it turns the tick into a percentage label and bar
 * position, shows the item whose slot the bar has reached, and near the end decides whether to
 * stop or finish the fragment's result timer. Views and the item list are read through shared
 * holders on each call, so views attached after construction are picked up, and the last shown
 * index lives in a shared counter so the label is rewritten only when the slot changes.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;

import java.util.Collection;
import java.util.List;

public final class DownloadProgressUpdater implements Function1 {
    public final ValueHolder itemsHolder;
    public final ValueHolder statusLabel;
    public final int cleanerType;
    public final DuplicatePhotosFragment fragment;
    public final ValueHolder percentLabel;
    public final ValueHolder progressBarHolder;
    /**
     * Last item index shown; compared on each tick so the same label is not rewritten.
     */
    public final FailureCounter lastIndexHolder;
    /**
     * Progress units per item, the divisor that maps bar progress to an item index; it must not be
     * zero.
     */
    public final int itemCount;

    public DownloadProgressUpdater(ValueHolder percentLabel, ValueHolder progressBarHolder, ValueHolder itemsHolder, int itemCount, FailureCounter lastIndexHolder, int cleanerType, DuplicatePhotosFragment duplicatePhotosFragment, ValueHolder statusLabel) {
        this.percentLabel = percentLabel;
        this.progressBarHolder = progressBarHolder;
        this.itemsHolder = itemsHolder;
        this.itemCount = itemCount;
        this.lastIndexHolder = lastIndexHolder;
        this.cleanerType = cleanerType;
        this.fragment = duplicatePhotosFragment;
        this.statusLabel = statusLabel;
    }

    @Override
    public final Object invoke(Object obj) {
        ValueHolder percentHolder = this.percentLabel;
        ValueHolder progressHolder = this.progressBarHolder;
        ValueHolder items = this.itemsHolder;
        FailureCounter lastIndex = this.lastIndexHolder;
        DuplicatePhotosFragment duplicatePhotosFragment = this.fragment;
        ValueHolder statusHolder = this.statusLabel;
        long longValue = ((Long)obj).longValue();
        // The percentage uses a full scale of 25000: 12500 gives 50, and any tick from 24750 to
        // 24999 truncates to 99.
        int i = (int)((longValue / 25000.0) * 100.0);
        TextView textView = (TextView)percentHolder.value;
        if (textView != null) {
            textView.setText(i + "%");
        }
        ProgressBar progressBar = (ProgressBar)progressHolder.value;
        if (progressBar != null) {
            progressBar.setProgress((int)longValue);
        }
        if (!((Collection)items.value).isEmpty()) {
            ProgressBar currentBar = (ProgressBar)progressHolder.value;
            // A missing bar counts as progress 0, which maps to index 0.
            int progress = currentBar != null ? currentBar.getProgress() : 0;
            int stepsPerItem = this.itemCount;
            // Example: progress 7000 with itemCount 2500 gives index 2.
            int index = progress / stepsPerItem;
            // The bounds check keeps get(index) inside the list; a negative index from a negative
            // itemCount is skipped.
            if (lastIndex.value != index && index >= 0 && index < ((Collection) items.value).size()) {
                lastIndex.value = index;
                // The prefix is the search string when cleanerType equals the search raw resource
                // id, otherwise the delete string.
                String label = this.cleanerType == R.raw.search_cleaner ? duplicatePhotosFragment.getString(R.string.search) : duplicatePhotosFragment.getString(R.string.delete);
                label.getClass();
                TextView statusView = (TextView)statusHolder.value;
                if (statusView != null) {
                    statusView.setText(label + ": " + ((List) items.value).get(index));
                }
            }
        }
        // Entered only while the integer percentage is exactly 99, so a tick that jumps from below
        // 99 straight to 100 skips this branch.
        if (i == 99) {
            StorageStatusViewModel viewModel = duplicatePhotosFragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedProperty("viewModel");
                throw null;
            }
            // The timer is stopped only when cleanup is reported as not running and storage
            // permission is granted.
            if (Intrinsics.areEqual(viewModel.cleanupRunning.getValue(), Boolean.FALSE)) {
                StorageStatusViewModel currentViewModel = duplicatePhotosFragment.viewModel;
                if (currentViewModel == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                if (currentViewModel.hasStoragePermission()) {
                    CountDownTimer2 timer = duplicatePhotosFragment.resultTimer;
                    if (timer != null) {
                        timer.stop();
                    }
                }
            }
        }
        SynchronizedLazy synchronizedLazy = MediationWaterfall.companion;
        // The waterfall is a lazily created shared instance; this block runs when an adapter for
        // AdType2.INTER exists or a fullscreen ad cannot be shown.
        if (((MediationWaterfall)synchronizedLazy.getValue()).hasAdapterFor(AdType2.INTER) || !((MediationWaterfall)synchronizedLazy.getValue()).canShowFullscreenAd()) {
            StorageStatusViewModel viewModel = duplicatePhotosFragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedProperty("viewModel");
                throw null;
            }
            // Returns early, leaving the timer alone, when cleanup is not marked running and
            // permission is granted; a null running value counts as not running.
            if (!Intrinsics.areEqual(viewModel.cleanupRunning.getValue(), Boolean.TRUE)) {
                StorageStatusViewModel currentViewModel = duplicatePhotosFragment.viewModel;
                if (currentViewModel == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                if (currentViewModel.hasStoragePermission()) {
                    return Unit.INSTANCE;
                }
            }
            CountDownTimer2 timer = duplicatePhotosFragment.resultTimer;
            // Equivalent to a non-null timer whose finished flag is false, so finish is called
            // only on such a timer.
            if ((timer == null || !timer.finished) && timer != null) {
                CountDownTimer2.finish(timer);
            }
        }
        return Unit.INSTANCE;
    }
}
