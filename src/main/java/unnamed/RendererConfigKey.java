/*
 * Value key built from a track id, input and output formats, and a maximum width and height.
 * equals and hashCode both cover all five fields, so equal keys hash alike and work as map keys.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class RendererConfigKey {
    public final String trackId;
    public final androidx.media3.common.h inputFormat;
    public final androidx.media3.common.h outputFormat;
    public final int maxWidth;
    public final int maxHeight;

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class rather than instanceof. Width and height are compared
        // first as the cheapest checks.
        if (obj != null && RendererConfigKey.class == obj.getClass()) {
            RendererConfigKey other = (RendererConfigKey) obj;
            if (this.maxWidth == other.maxWidth && this.maxHeight == other.maxHeight && this.trackId.equals(other.trackId) && this.inputFormat.equals(other.inputFormat) && this.outputFormat.equals(other.outputFormat)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines width, height, track id and input format with factor 31 through
        // HashHelper.combine, then adds the output format's hash.
        return this.outputFormat.hashCode() + ((HashHelper.combine((((this.maxWidth + 527) * 31) + this.maxHeight) * 31, 31, this.trackId) + this.inputFormat.hashCode()) * 31);
    }

    public RendererConfigKey(String trackId, androidx.media3.common.h inputFormat, androidx.media3.common.h outputFormat, int maxWidth, int maxHeight) {
        // At least one of maxWidth and maxHeight must be zero; for example, (1280, 0) passes and
        // (1280, 720) is rejected.
        Checks.checkArgument(maxWidth == 0 || maxHeight == 0);
        // A null or empty trackId goes to ArgumentErrors.fail, and the throw after that call ends
        // construction if fail returns.
        if (!TextUtils.isEmpty(trackId)) {
            // getClass forces a NullPointerException for a null format before it is stored.
            inputFormat.getClass();
            this.inputFormat = inputFormat;
            outputFormat.getClass();
            this.outputFormat = outputFormat;
            this.trackId = trackId;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return;
        }
        ArgumentErrors.fail();
        throw null;
    }
}
