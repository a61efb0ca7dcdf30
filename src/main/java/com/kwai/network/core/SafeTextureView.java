/*
 * TextureView whose onDetachedFromWindow catches any Throwable from the framework's detach, prints
 * it and carries on, so detaching does not throw out of this view.
 */
package com.kwai.network.core;

import android.content.Context;
import android.view.TextureView;

public class SafeTextureView extends TextureView {
    public SafeTextureView(Context context) {
        super(context);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
