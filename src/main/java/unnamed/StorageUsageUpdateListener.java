/*
 * Animation update listener that writes the animator's current value into the fragment's storage
 * text as gigabytes with one decimal place.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import kotlin.Unit;

public final class StorageUsageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartScreenFragment fragment;

    public StorageUsageUpdateListener(StartScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        StartScreenFragment fragment = this.fragment;
        // Skips the update when the fragment is not added or has no view, so text is written only
        // to a live view.
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        fragment.withBinding(fragment.binding, binding -> {
            TextView storageText = binding.storageText;
            // An animated value of 12.345 shows as "12.3 GB"; String.format uses the default
            // locale, so the decimal mark can differ.
            storageText.setText(String.format("%.1f GB", valueAnimator.getAnimatedValue()));
            return Unit.INSTANCE;
        });
    }
}
