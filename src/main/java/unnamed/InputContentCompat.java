/*
 * Wraps a platform InputContentInfo in a nested implementation holder. The outer object exposes
 * that holder only through impl.
 */
package unnamed;

import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final PlatformImpl impl;

    public InputContentCompat(PlatformImpl impl) {
        this.impl = impl;
    }

    public static final class PlatformImpl {
        public final InputContentInfo platformInfo;

        public PlatformImpl(InputContentInfo platformInfo) {
            this.platformInfo = platformInfo;
        }
    }
}
