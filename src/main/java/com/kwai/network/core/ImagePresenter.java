/*
 * Presents one image inside a RoundCornerLayout, driven by ImageParams held in the shared binding
 * state. Styling goes through applyParams, which loads the image URL and sets scale type, alpha,
 * corner radius, background and color filter; refresh and updateParams reuse it, while bindImage
 * only stages pendingParams for loadImageSource(true) to apply later. loadImage also builds a
 * TaskQueue from the binding's image source, fallback URL and layer bitmaps. URLs are loaded
 * through an ImageLoader2 from the service locator at the job's fixed width and height.
 */
package com.kwai.network.core;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class ImagePresenter extends BasePresenter<ImagePresenter.ImageParams> {

    /**
     * Created once in the constructor and returned by both getView and getContentView, so every
     * params change restyles this same view.
     */
    @NonNull
    public final RoundCornerLayout imageView;

    /**
     * Image-specific settings on top of ParamsBase, whose alpha, roundRadius and background
     * applyParams also reads; a colorFilter of 0 counts as unset.
     */
    public static final class ImageParams extends ParamsBase {
        public int colorFilter;
        public String fallbackUrl;
        public String imageUrl;
        public ImageView.ScaleType scaleType;
    }

    public ImagePresenter(@NonNull PresenterBinding.BindingState<ImageParams> bindingState) {
        super(bindingState);
        // Relies on super(bindingState) having already set this.binding with an environment
        // context.
        this.imageView = new RoundCornerLayout(this.binding.environment.context);
    }

    @Override // com.kwai.network.core.BasePresenter
    public void onSizeChanged(int i, int i2) {
        Dimensions dimensions = this.dimensions;
        int i3 = this.binding.reportJob.fixedWidth;
        // Both axes are computed the same way: the offered size is clamped with the job's fixed
        // size as both limits, then combined with that axis's padding through clampToZero, writing
        // straight into the shared dimensions.
        dimensions.width = ViewLayoutUtils.clampSizeWithLimits(i3, i3, i);
        Dimensions dimensions2 = this.dimensions;
        int i4 = this.binding.reportJob.fixedHeight;
        dimensions2.height = ViewLayoutUtils.clampSizeWithLimits(i4, i4, i2);
        Dimensions dimensions3 = this.dimensions;
        dimensions3.width = ViewLayoutUtils.clampToZero(dimensions3.width, this.binding.reportJob.horizontalPadding);
        Dimensions dimensions4 = this.dimensions;
        dimensions4.height = ViewLayoutUtils.clampToZero(dimensions4.height, this.binding.reportJob.verticalPadding);
    }

    @Override // com.kwai.network.core.BasePresenter
    public void bindImage(@NonNull List<ProtoMessageHolder.Item> list) {
        // Takes the first non-null item whose value matches the environment type and stops there
        // even if its info is null; an empty list, no match or null info leaves pendingParams
        // unchanged.
        int i = this.binding.environment.type;
        if (DensityUtils.isNotEmpty(list)) {
            for (ProtoMessageHolder.Item item : list) {
                if (item != null && item.value == i) {
                    ProtoMessage3 protoMessage3 = item.info;
                    if (protoMessage3 != null) {
                        PresenterBinding.BindingState<ImageParams> bindingState = this.binding;
                        // Only stages params built from the current ones plus the message; nothing
                        // is shown until loadImageSource(true) applies them.
                        bindingState.pendingParams = ParamsFactory.create(bindingState.environment.context, bindingState.serviceLocator, bindingState.params, protoMessage3);
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override // com.kwai.network.core.BasePresenter
    public void loadImage() {
        int i = this.binding.environment.type;
        // Current params are applied first, so the main image URL starts loading whether or not a
        // task queue is built.
        applyParams(this.binding.params);
        PresenterBinding.BindingState<ImageParams> bindingState = this.binding;
        String str = bindingState.params.fallbackUrl;
        boolean z = bindingState.imageSource != null;
        boolean isEmpty = TextUtils.isEmpty(str);
        boolean z2 = this.binding.items.size() > 0;
        // A queue is built only when there is an image source, a non-empty fallback URL or at
        // least one layer.
        if (z || !isEmpty || z2) {
            Logger3 logger3 = ((ServiceLocator) this.binding.serviceLocator).get(Logger3.class);
            DownloadService downloadService = ((ServiceLocator) this.binding.serviceLocator).get(DownloadService.class);
            TaskQueue taskQueue = new TaskQueue(this.binding.environment, logger3);
            if (!isEmpty) {
                taskQueue.callback = new ImageLoadCallback(logger3, this.binding.environment, this);
            }
            if (z) {
                PresenterBinding.BindingState<ImageParams> bindingState2 = this.binding;
                taskQueue.cacheTask = new ImageCacheTask(bindingState2.imageSource, bindingState2.environment, logger3, downloadService);
            }
            if (z2) {
                for (ImageLayer2 imageLayer2 : this.binding.items) {
                    ImageBitmap imageBitmap = imageLayer2.bitmap;
                    // Layers without a bitmap are skipped.
                    if (imageBitmap != null) {
                        taskQueue.add(new ImageDecodeTask(imageBitmap, this.binding.environment, logger3, downloadService));
                    }
                }
            }
            // The view is queued last, after the cache task and any decode tasks.
            taskQueue.add(this.imageView);
        }
    }

    @Override // com.kwai.network.core.BasePresenter
    @NonNull
    public View getView() {
        return this.imageView;
    }

    @Override // com.kwai.network.core.BasePresenter
    public void refresh(boolean z) {
        applyParams((ImageParams) this.binding.params);
    }

    @Override // com.kwai.network.core.BasePresenter
    @Nullable
    public View getContentView() {
        return this.imageView;
    }

    /**
     * Null params are ignored. Scale type and alpha are always overwritten, but a null
     * roundRadius, a null background or a colorFilter of 0 leaves the view's earlier value in
     * place.
     */
    public final void applyParams(@Nullable ImageParams imageParams) {
        if (imageParams != null) {
            loadUrl(imageParams.imageUrl);
            this.imageView.setScaleType(imageParams.scaleType);
            this.imageView.setAlpha(imageParams.alpha);
            RoundRadius roundRadius = imageParams.roundRadius;
            if (roundRadius != null) {
                this.imageView.setRoundRadius(roundRadius);
            }
            Drawable drawable = imageParams.background;
            if (drawable != null) {
                this.imageView.setBackground(drawable);
            }
            int i = imageParams.colorFilter;
            if (i != 0) {
                this.imageView.setColorFilter(i);
            }
        }
    }

    @Override // com.kwai.network.core.BasePresenter
    public void loadImageSource(boolean z) {
        // true applies what bindImage staged (nothing happens if nothing was staged, since
        // applyParams ignores null); false loads only the current fallback URL, with no other
        // styling.
        if (z) {
            applyParams(this.binding.pendingParams);
        } else {
            loadUrl(this.binding.params.fallbackUrl);
        }
    }

    @Override // com.kwai.network.core.BasePresenter
    public boolean updateParams(@NonNull String str, @Nullable List<Integer> list, @Nullable ProtoMessage3 protoMessage3) {
        // New params are applied before being stored; if building them returns null, the current
        // params stay in place and false is returned.
        if (isValid(list)) {
            PresenterBinding.BindingState<ImageParams> bindingState = this.binding;
            ImageParams imageParams = ParamsFactory.create(bindingState.environment.context, bindingState.serviceLocator, bindingState.params, protoMessage3);
            if (imageParams != null) {
                applyParams(imageParams);
                this.binding.params = imageParams;
                return true;
            }
        }
        return false;
    }

    public final void loadUrl(@Nullable String str) {
        ImageLoader2 imageLoader2;
        // A null or empty URL, or no registered ImageLoader2, skips loading entirely.
        if (!TextUtils.isEmpty(str) && (imageLoader2 = ((ServiceLocator) this.binding.serviceLocator).get(ImageLoader2.class)) != null) {
            RoundCornerLayout roundCornerLayout = this.imageView;
            ReportJob reportJob = this.binding.reportJob;
            imageLoader2.load(str, roundCornerLayout, reportJob.fixedWidth, reportJob.fixedHeight);
        }
    }
}
