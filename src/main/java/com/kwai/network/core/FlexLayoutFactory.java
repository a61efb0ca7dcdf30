/*
 * Layout factory of type 7: it builds a FlexLayoutAlgorithm bound to the given binding state and
 * creates plain ParamsBase params.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

public class FlexLayoutFactory extends LayoutFactory {

    @Override
    public int getType() {
        return 7;
    }

    @NonNull
    @Override
    public PresenterBinding createBinding(@NonNull PresenterBinding.BindingState state) {
        return new FlexLayoutAlgorithm(state);
    }

    @NonNull
    @Override
    public ParamsBase createParams() {
        return new ParamsBase();
    }
}
