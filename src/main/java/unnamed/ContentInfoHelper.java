/*
 * Static helper that passes the extras Bundle straight to ContentInfo.Builder.setExtras.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoHelper {
    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
