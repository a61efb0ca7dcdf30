/*
 * Adds or removes emoji handling on a TextView by editing its input filter list and wrapping its
 * transformation method. The helper always holds an EmojiHelperEnabled, which checks the static
 * field d.k for null on each call and, when it is null, hands the input back unchanged instead of
 * delegating to its EmojiHelperActive. EmojiHelperActive owns the enabled flag and a single
 * EmojiFilter for its view and does the actual edits; its setEnabled updates the transformation
 * and the filters together so the two stay in step.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmojiTextViewHelper {
    /**
     * Every call made through this helper passes the d.k check first.
     */
    public final EmojiHelperBase helper;

    /**
     * Defines the operations only; every body throws NullPointerException, so callers must use one
     * of the two subclasses.
     */
    public static class EmojiHelperBase {
        @NonNull
        public InputFilter[] applyFilters(@NonNull InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        @Nullable
        public TransformationMethod wrapTransformation(@Nullable TransformationMethod original) {
            throw null;
        }

        public void updateTransformation(boolean isEnabled) {
            throw null;
        }
    }

    // Forwards to the active helper only once the emoji support instance exists
    public static final class EmojiHelperEnabled extends EmojiHelperBase {
        /**
         * Created eagerly, so the view's EmojiFilter exists even while d.k is null.
         */
        public final EmojiHelperActive emojiHelper;

        public EmojiHelperEnabled(TextView mainTextView) {
            this.emojiHelper = new EmojiHelperActive(mainTextView);
        }

        @Override
        @NonNull
        public final InputFilter[] applyFilters(@NonNull InputFilter[] filters) {
            androidx.emoji2.text.d instance = androidx.emoji2.text.d.k;

            int configured = instance != null ? 1 : 0;
            if (configured == 0) {
                return filters;
            }
            else {
                return this.emojiHelper.applyFilters(filters);
            }
        }

        @Override
        public final boolean isEnabled() {
            // Reads the flag directly, so it reflects setEnabled calls made while d.k was null.
            return this.emojiHelper.enabled;
        }

        @Override
        public final void updateTransformation(boolean isEnabled) {
            androidx.emoji2.text.d instance = androidx.emoji2.text.d.k;

            int configured = instance != null ? 1 : 0;
            if (configured == 0) {
                return;
            } else {
                this.emojiHelper.updateTransformation(isEnabled);
            }
        }

        @Override
        public final void setEnabled(boolean isEnabled) {
            androidx.emoji2.text.d instance = androidx.emoji2.text.d.k;

            int configured = instance != null ? 1 : 0;

            EmojiHelperActive transform = this.emojiHelper;

            // With d.k null only the flag is stored; this call leaves the view's filters and
            // transformation as they are.
            if (configured == 0) {
                transform.enabled = isEnabled;
                return;
            }
            else {
                transform.setEnabled(isEnabled);
                return;
            }
        }

        @Override
        @Nullable
        public final TransformationMethod wrapTransformation(@Nullable TransformationMethod original) {
            androidx.emoji2.text.d instance = androidx.emoji2.text.d.k;

            int configured = instance != null ? 1 : 0;
            if (configured == 0) {
                return original;
            } else {
                return this.emojiHelper.wrapTransformation(original);
            }
        }
    }

    public static final class EmojiHelperActive extends EmojiHelperBase {
        /**
         * Starts true; applyFilters and wrapTransformation read it to choose between adding and
         * stripping emoji handling.
         */
        public boolean enabled;
        public final TextView textView;
        /**
         * One filter per view, compared by identity in applyFilters so it is never appended twice.
         */
        public final EmojiFilter filter;

        public EmojiHelperActive(TextView view) {
            this.textView = view;
            this.enabled = true;
            this.filter = new EmojiFilter(view);
        }

        @Override
        @NonNull
        public final InputFilter[] applyFilters(@NonNull InputFilter[] filters) {
            int index = 0;
            int len;
            // Disabled: removes every EmojiFilter in the array, not only this view's own.
            if (!this.enabled) {
                // Strip every emoji filter from the list
                SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);

                // Positions of EmojiFilters are recorded so the copy below can skip them; e.g. [A,
                // E, B] with E at 1 gives [A, B].
                for (int i = 0; i < filters.length; ++i) {
                    InputFilter current = filters[i];
                    if (current instanceof EmojiFilter) {
                        emojiFilters.put(i, current);
                    }
                }

                if (emojiFilters.size() == 0) {
                    // With nothing to remove the same array is returned, so no new array is
                    // allocated.
                    return filters;
                } else {
                    len = filters.length;
                    InputFilter[] remaining = new InputFilter[filters.length - emojiFilters.size()];
                    int next = 0;

                    for (; index < len; ++index) {
                        if (emojiFilters.indexOfKey(index) < 0) {
                            remaining[next] = filters[index];
                            ++next;
                        }
                    }

                    return remaining;
                }
            } else {
                // Enabled: the array is returned as is if it already holds this exact filter,
                // otherwise a copy one element longer with the filter last; the caller must set
                // the result on the view.
                len = filters.length;

                for (index = 0; index < len; ++index) {
                    if (filters[index] == this.filter) {
                        return filters;
                    }
                }

                InputFilter[] extended = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, extended, 0, len);
                extended[len] = this.filter;
                return extended;
            }
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void updateTransformation(boolean isEnabled) {
            // false leaves the current transformation untouched; only true re-wraps it.
            if (isEnabled) {
                TextView view = this.textView;
                TransformationMethod oldMethod = view.getTransformationMethod();
                TransformationMethod wrappedMethod = this.wrapTransformation(oldMethod);
                view.setTransformationMethod(wrappedMethod);
            }
        }

        @Override
        public final void setEnabled(boolean isEnabled) {
            // The flag is set first because wrapTransformation and applyFilters both read it to
            // decide whether to add or remove.
            this.enabled = isEnabled;
            TextView view = this.textView;
            TransformationMethod method = view.getTransformationMethod();
            method = this.wrapTransformation(method);
            view.setTransformationMethod(method);
            InputFilter[] updatedFilters = this.applyFilters(view.getFilters());
            view.setFilters(updatedFilters);
        }

        @Override
        @Nullable
        public final TransformationMethod wrapTransformation(@Nullable TransformationMethod oldMethod) {
            if (this.enabled) {
                // An existing emoji wrapper is not wrapped again, and password transformations are
                // left unwrapped.
                if (oldMethod instanceof EmojiTransformation || oldMethod instanceof PasswordTransformationMethod) {
                    return oldMethod;
                }
                return new EmojiTransformation(oldMethod);
            } else {
                if (oldMethod instanceof EmojiTransformation) {
                    // Disabling unwraps one level, back to the method the wrapper was built
                    // around.
                    return ((EmojiTransformation) oldMethod).original;
                }

                return oldMethod;
            }
        }
    }

    public EmojiTextViewHelper(@NonNull TextView view) {
        this.helper = new EmojiHelperEnabled(view);
    }
}
