/*
 * Presenter with no content view of its own. Its only work is recomputing its dimensions model
 * from the layout parameters and the given size.
 */
package com.kwai.network.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewBoundsAdapter extends BasePresenter<ParamsBase> {
    public ViewBoundsAdapter(@NonNull Binding.State<ParamsBase> state) {
        super(state);
    }

    @Override
    @Nullable
    public View getContentView() {
        return null;
    }

    @Override
    public void updateBounds(int width, int height) {
        // Each axis is sized in two passes. The first uses the layout size and the available size.
        // The second passes that result through clampToZero with the layout's max value, and its
        // result replaces the first.
        ParamsBase params = this.params;
        Dimensions viewModel = dimensions;
        int densityWidth = params.layout.width;
        viewModel.width = ViewLayoutUtils.clampSizeWithLimits(densityWidth, densityWidth, width);
        int densityHeight = params.layout.height;
        viewModel.height = ViewLayoutUtils.clampSizeWithLimits(densityHeight, densityHeight, height);
        // 处理 maxWidth & maxHeight
        viewModel.width = ViewLayoutUtils.clampToZero(viewModel.width, params.layout.maxWidth);
        viewModel.height = ViewLayoutUtils.clampToZero(viewModel.height, params.layout.maxHeight);
    }

    @Override
    public void release() {

    }

}
