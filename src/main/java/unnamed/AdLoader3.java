/*
 * Contract for loaders that take typed request parameters and can later be released.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface AdLoader3<T extends AdRequestParams> {
    void loadAd(@NonNull T request);

    void release();
}
