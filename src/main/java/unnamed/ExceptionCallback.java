/*
 * Callback for reporting an error, where the exception may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface  ExceptionCallback {

    void onError(@Nullable Exception exception);
}
