/*
 * Pairs a TextView with an EmojiViewHelper and forwards filter and enable calls to the helper's
 * impl. readAttributes reads the AppCompatTextView emojiCompatEnabled attribute, defaulting to
 * true, and applies it through the internal enable path.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;

public final class EmojiTextViewHelper2 {

    @NonNull
    public final TextView view;

    @NonNull
    public final EmojiViewHelper helper;

    public EmojiTextViewHelper2(@NonNull TextView view) {
        this.view = view;
        helper = new EmojiViewHelper(view);
    }

    @NonNull
    public final InputFilter[] applyFilters(@NonNull InputFilter[] filters) {
        return helper.impl.getFilters(filters);
    }

    public final void readAttributes(@Nullable final AttributeSet attrs, final int defStyleAttr) {
        final Context context = view.getContext();
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView,
                defStyleAttr, 0);

        // Stays enabled when the attribute is absent from the styled attributes.
        boolean isEnabled = true;
        try {
            final int index = R.styleable.AppCompatTextView_emojiCompatEnabled;
            if (a.hasValue(index)) {
                isEnabled = a.getBoolean(index, true);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading throws; it must
            // not be touched after this.
            a.recycle();
        }
        setEnabledInternal(isEnabled);
    }

    public final void setEnabled(final boolean enable) {
        helper.impl.setEnabled(enable);
    }

    /**
     * readAttributes uses this internal variant rather than setEnabled; both delegate straight to
     * impl.
     */
    public final void setEnabledInternal(final boolean enable) {
        helper.impl.setEnabledInternal(enable);
    }
}
