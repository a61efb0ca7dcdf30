/*
 * Inserts received content into a TextView's editable text. Payloads with source 2 are handed back
 * untouched. Otherwise each clip item is turned into text; the first replaces the current
 * selection and later ones follow after a newline. Null is then returned to mean everything was
 * consumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ReceiveContentListener implements ContentReceiver {
    @Override
    public final ContentPayload onReceiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: ".concat(String.valueOf(payload)));
        }
        ContentPayload.Compat compat = payload.compat;
        if (compat.getSource() == 2) {
            return payload;
        }
        ClipData clip = compat.getClip();
        int flags = compat.getFlags();
        // The view must be a TextView holding Editable text, or these casts throw.
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence coerceToStyledText;
            // With flag bit 1 set, styling is dropped by converting any Spanned result to a plain
            // String.
            if ((flags & 1) != 0) {
                coerceToStyledText = itemAt.coerceToText(context);
                if (coerceToStyledText instanceof Spanned) {
                    coerceToStyledText = coerceToStyledText.toString();
                }
            } else {
                coerceToStyledText = itemAt.coerceToStyledText(context);
            }
            // Items that yield no text are skipped and do not count as the first item.
            if (coerceToStyledText != null) {
                if (replaced) {
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), coerceToStyledText);
                } else {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // Ordering and clamping handle a backward selection and the -1 reported when
                    // there is none: start 5 and end 2 replace 2 to 5, and no selection inserts at
                    // 0.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(text, max2);
                    text.replace(max, max2, coerceToStyledText);
                    replaced = true;
                }
            }
        }
        return null;
    }
}
