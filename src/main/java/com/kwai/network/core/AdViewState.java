/*
 * Bundles an ad view's Android context and its dimensions model with a mutable visibility value;
 * the constructor stores the context and the dimensions.
 */
package com.kwai.network.core;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AdViewState {

    public int visibility;

    @NonNull
    public final Dimensions viewModel;

    @NonNull
    public final Context context;

    public AdViewState(@NonNull ProtoExtra protoExtra, @NonNull Context context,
            @NonNull Dimensions viewModel) {
        this.viewModel = viewModel;
        this.context = context;
    }
}
