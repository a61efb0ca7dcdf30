/*
 * Delegates bundle parsing to p2.a() and offers a small string-building helper.
 */
package unnamed;

import android.os.Bundle;

public final class ExoBundleParser implements com.zmaticoo.sdk.video.exo.k {
    @Override
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.p2.a(bundle);
    }

    /**
     * For example, n=12 and c=',' append "12,". The return value is the whole builder contents,
     * not just the appended part.
     */
    public static String appendIntChar(StringBuilder builder, int n, char c) {
        builder.append(n);
        builder.append(c);
        return builder.toString();
    }
}
