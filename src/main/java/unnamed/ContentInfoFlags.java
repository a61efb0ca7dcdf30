/*
 * Static helper that writes the given flag bits onto a ContentInfo.Builder.
 */
package unnamed;

import android.view.ContentInfo;

public final class ContentInfoFlags {
    public static void setFlags(ContentInfo.Builder builder,
                         int flags) {
        builder.setFlags(flags);
    }
}
