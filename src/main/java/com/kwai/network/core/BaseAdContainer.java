/*
 * Base for root container presenters. It applies alpha and background from the bound params to a
 * subclass-supplied root view. It attaches the shadow layout, the content container and the shadow
 * view into their parents. On refresh it sizes the background view from the shadow margins or
 * fixed dimensions, then calls the subclass hooks setupViews and onViewsReady, and finally
 * refreshes child bindings.
 */
package com.kwai.network.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdContainer<T extends ParamsBase> extends ContainerPresenter<T> {

    public BaseAdContainer(@NonNull PresenterBinding.BindingState<T> bindingState) {
        super(bindingState);
    }

    /**
     * A null state changes nothing. Alpha is always applied for a non-null state, but a null
     * background keeps the view's current background.
     */
    @Override
    public void applyState(@Nullable ParamsBase state) {
        View rootView = getRootView();
        if (state != null) {
            Drawable mDrawable = state.background;
            float alpha = state.alpha;
            rootView.setAlpha(alpha);
            if (mDrawable != null) {
                rootView.setBackground(mDrawable);
            }
        }
    }

    /**
     * Attaches in this order: shadow layout into layoutRoot, then the content container into
     * layoutRoot, then the shadow view into parentView. The container is added only when both
     * marginInfo and shadowLayout exist; otherwise the container itself acts as the root and the
     * method just logs.
     */
    @Override
    public void bindContainer(@NonNull ViewGroup parentView) {
        LayoutConstants2 layoutInfo = this.shadowLayout;
        if (layoutInfo != null) {
            ViewLayoutUtils.attachViewToGroup(this, layoutRoot, layoutInfo);
        }
        MarginInfo marginInfo = this.binding.params.marginInfo;
        ViewGroup container = getContainer();
        if (marginInfo == null || this.shadowLayout == null) {
            ViewLogger.log(((ServiceLocator) this.binding.services).get(Logger3.class), "key = " + this.binding.config.key + " 没有shadow的话，直接就是内容容器作为根容器");
        } else {
            ViewLayoutUtils.attachViewToGroup(this, layoutRoot, container);
        }
        ViewLayoutUtils.attachViewToGroup(this, parentView, getShadowView());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        T params = this.binding.params;
        Drawable drawable = params.background;
        MarginInfo marginInfo = params.marginInfo;
        View bgView = getRootView();
        bgView.setAlpha(this.binding.params.alpha);
        if (drawable != null) {
            bgView.setBackground(drawable);
        }
        if (marginInfo != null && this.shadowLayout != null) {
            int stroke = LayoutConstants2.STROKE;
            // For example, offsetX -4 with spread 2 gives 6, and offsetY 3 with spread 2 gives 5.
            // The x-derived value goes to the first two margin arguments and the y-derived value
            // to the last two.
            int halfStroke = Math.abs(marginInfo.offsetX) + marginInfo.spread;
            int outSetStroke = Math.abs(marginInfo.offsetY) + marginInfo.spread;
            ViewLayoutUtils.setMatchParentLayout(bgView);
            ViewLayoutUtils.setMarginsAndSize(bgView, halfStroke, halfStroke, outSetStroke, outSetStroke);
        } else {
            // Without shadow margins, the background view takes the fixed size from dimensions a
            // and b.
            Dimensions dimensions = this.size;
            ViewLayoutUtils.setFixedSizeLayout(bgView, dimensions.a, dimensions.b);
        }
        // setupViews runs after the background view is sized and before the shadow margins and
        // onViewsReady. Children refresh last.
        setupViews();
        ViewLayoutUtils.applyMarginsFromRect(getShadowView(), this.context, marginInfo);
        onViewsReady();
        for (PresenterBinding<?> container : this.children) {
            container.onRefresh();
        }
    }

    /**
     * The content container is the root view itself.
     */
    @Override
    @NonNull
    public ViewGroup getContainer() {
        return getRootView();
    }

    @Override
    public boolean isRootContainer() {
        return true;
    }

    public abstract void setupViews();

    @Override
    @Nullable
    public abstract View getShadowView();

    @NonNull
    public abstract ViewGroup getRootView();
}
