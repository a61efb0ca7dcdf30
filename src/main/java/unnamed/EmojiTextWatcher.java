/*
 * Text watcher that runs EmojiCompat over newly typed text in an EditText. While EmojiCompat is
 * still loading, it registers a callback that reprocesses the whole field once loading succeeds.
 * onTextChanged does the work for each edit, and refreshEmojis is the shared full-text pass that
 * keeps the selection. The nested callback holds the field weakly.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
  /**
   * Created on first need and then reused, so repeated edits during loading register the same
   * callback object.
   */
  public EditTextInitCallback initCallback;

  // The TextView that is being watched.
  public final EditText editText;

  // Whether the input connection should handle emoji.
  public boolean enabled;

  public EmojiTextWatcher(final EditText editText) {
    this.editText = editText;
    this.enabled = true;
  }

  @Override
  public void beforeTextChanged(final CharSequence s, final int start, final int count,
      final int after) {
    // Don't need to do anything.
  }

  @Override
  public void onTextChanged(final CharSequence s, final int start, final int before,
      final int count) {
    if (editText.isInEditMode()) {
      return;
    }

    if (!enabled) {
      return;
    }

    if (EmojiCompat.sInstance == null) {
      // do nothing, EmojiCompat is not initialized
      return;
    }

    if (before > count) {
      // characters were deleted, don't process
      return;
    }

    if (!(s instanceof Spannable)) {
      return;
    }

    final Spannable spannable = (Spannable) s;
    final int loadState = EmojiCompat.get().getLoadState();
    switch (loadState) {
      case EmojiCompat.LOAD_STATE_LOADING:
      case EmojiCompat.LOAD_STATE_DEFAULT:
        if (initCallback == null) {
          initCallback = new EditTextInitCallback(editText);
        }
        EmojiCompat.get().registerInitCallback(initCallback);
        break;
      case EmojiCompat.LOAD_STATE_FAILED:
        break;
      case EmojiCompat.LOAD_STATE_SUCCEEDED:
        // Only the inserted range is processed; for example, typing 2 characters at index 5
        // processes 5 to 7.
        EmojiCompat.get().process(spannable, start, start + count);
        break;
      default:
        break;
    }
  }

  @Override
  public void afterTextChanged(final Editable s) {
    // Don't need to do anything.
  }

  /**
   * Reprocesses the whole text, then restores the selection captured beforehand; when only one end
   * is valid, a cursor is placed there.
   */
  public static void refreshEmojis(@Nullable final EditText editText, final int loadState) {
    if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED
        || editText == null
        || !editText.isAttachedToWindow()) {
      return;
    }

    final Editable editable = editText.getEditableText();
    final int start = Selection.getSelectionStart(editable);
    final int end = Selection.getSelectionEnd(editable);
    final EmojiCompat emojiCompat = EmojiCompat.get();
    // A null editable is treated as an empty range, 0 to 0.
    emojiCompat.process(editable, 0, editable == null ? 0 : editable.length());

    if (start >= 0 && end >= 0) {
      Selection.setSelection(editable, start, end);
    } else if (start >= 0) {
      // restore cursor position
      Selection.setSelection(editable, start);
    } else if (end >= 0) {
      Selection.setSelection(editable, end);
    }
  }

  public static final class EditTextInitCallback extends EmojiCompat.InitCallback {

    /**
     * Weak, so a pending registration does not keep the EditText alive; if it has been collected,
     * refreshEmojis gets null and does nothing.
     */
    public final WeakReference<EditText> editTextRef;

    public EditTextInitCallback(final EditText editText) {
      editTextRef = new WeakReference<>(editText);
    }

    @Override
    public final void onInitialized() {
      refreshEmojis(editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
    }
  }
}
