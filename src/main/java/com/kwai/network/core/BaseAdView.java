/*
 * Abstract contract for an ad view component configured by AdViewParams. Subclasses supply the
 * context, ad info and view, any of which may be null, and react to refresh, attach and detach.
 */
package com.kwai.network.core;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public abstract class BaseAdView extends BaseComponent<AdViewParams> {

    public abstract void onRefresh();

    @Nullable
    public abstract Context getContext();

    @Nullable
    public abstract AdInfo getAdInfo();

    @Nullable
    public abstract View getView();

    public abstract void onAttach();

    public abstract void onDetach();
}
