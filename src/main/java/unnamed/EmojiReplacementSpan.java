/*
 * Abstract text span that sizes an emoji from its rasterizer's metadata. getSize divides the
 * paint's line height by one metadata value to get a scale, multiplies another metadata value by
 * it for the width, caches both, and copies the paint's font metrics to the caller.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class EmojiReplacementSpan extends ReplacementSpan {

    @NonNull
    public final EmojiRasterizer rasterizer;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Stays -1 until getSize first runs.
     */
    public short measuredWidth = -1;
    public float scale = 1.0f;

    public EmojiReplacementSpan(@NonNull EmojiRasterizer rasterizer) {
        Checks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(@androidx.annotation.NonNull Paint paint, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int i2, int i4, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        float lineHeight = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        EmojiRasterizer rasterizer = this.rasterizer;
        EmojiMetadata metadata = rasterizer.getMetadata();
        int offset = metadata.readShort(14);
        // A field offset of 0 means the field is absent and reads as 0; otherwise the short is
        // read at that offset past the table start.
        this.scale = lineHeight / (offset == 0 ? (short) 0 : metadata.buffer.getShort(offset + metadata.tableOffset));
        EmojiMetadata metadata2 = rasterizer.getMetadata();
        int offset2 = metadata2.readShort(14);
        short s = offset2 == 0 ? (short) 0 : metadata2.buffer.getShort(offset2 + metadata2.tableOffset);
        EmojiMetadata metadata3 = rasterizer.getMetadata();
        int offset3 = metadata3.readShort(12);
        // Example: ascent -30 and descent 8 give a line height of 38; field 14 holding 76 gives
        // scale 0.5, and field 12 holding 100 gives a width of 50, truncated to a short.
        short s2 = (short) ((offset3 == 0 ? (short) 0 : metadata3.buffer.getShort(offset3 + metadata3.tableOffset)) * this.scale);
        this.measuredWidth = s2;
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent  = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return s2;
    }
}
