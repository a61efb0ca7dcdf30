package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.core.ImageService.ImageCallback;
import com.kwai.network.core.ImageService.ImageConfig;
import com.kwai.network.sdk.impl.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ImageLoaderImpl implements ImageLoader2 {
    /**
     * Keys are the id query parameter of a drawable URL. An id that is not in the map leaves the
     * view unchanged, and the load still ends there.
     */
    public final Map<String, Integer> drawableIdMap = new HashMap<>();

    public ImageLoaderImpl() {
        drawableIdMap.put("ad_i18n_ads_reward_no_sound", R.drawable.kwai_network_ads_no_sound);
        drawableIdMap.put("ad_i18n_ads_reward_with_sound", R.drawable.kwai_network_ads_with_sound);
        drawableIdMap.put("ad_i18n_riaid_icon_link_black", R.drawable.kwai_network_riaid_icon_link_black);
    }

    @Override
    public void loadImageWithSize(@NonNull String url, @NonNull GifImageView imageView, int width, int height) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null) {
            if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            } else if (scheme.equalsIgnoreCase("file")) {
                if (TextUtils.equals(uri.getHost(), "drawable")) {
                    String id = uri.getQueryParameter("id");
                    Integer drawableId = drawableIdMap.get(id);
                    if (drawableId != null) {
                        imageView.setImageResource(drawableId);
                    }
                    return;
                } else {
                    Logger2.debug("LoadImageService", "加载本地图片 url：" + url);
                }
            } else {
                Logger2.debug("LoadImageService", "加载其他类型图片 url：" + url);
            }
            if (TextUtils.isEmpty(url)) {
                Logger2.error("LoadImageService", "解析url失败 url：" + url);
            } else {
                ImageConfig imageService = getImageService();
                if (imageService != null) {
                    // The config must be an ImageServiceImpl.ConfigImpl, or this cast throws
                    // ClassCastException. Width and height are written into it before the listener
                    // that reads the config is built.
                    ImageServiceImpl.ConfigImpl config = (ImageServiceImpl.ConfigImpl) imageService;
                    config.width = width;
                    config.height = height;
                    GifRequestCallback gifRequestCallback = new GifRequestCallback(this, imageView, width, height, null);
                    Logger2.info("ImageServiceImpl", "Start");
                    if (imageView != null && url != null) {
                        String uriString = config.formatUrl((Object) url);
                        if (config.bitmapConfig == null) {
                            config.bitmapConfig = Bitmap.Config.ARGB_8888;
                        }
                        // Sized loads turn on both memory and disk cache, while the other two load
                        // methods turn the memory cache off.
                        LoadOptions.Builder builder = new LoadOptions.Builder().bitmapConfig(config.bitmapConfig);
                        builder.memoryCache = true;
                        builder.diskCache = true;
                        builder.loadingRes = 0;
                        builder.emptyRes = 0;
                        builder.failRes = 0;
                        LoadOptions options = new LoadOptions(builder);
                        ImageLoadEngine engine = ImageLoadEngine.getInstance();
                        SizedLoadListener listener = new SizedLoadListener(config, gifRequestCallback, imageView);
                        engine.display(uriString, new ImageViewTarget(imageView), options, listener, null);
                    }
                }
            }
        }
    }

    /**
     * Requests a bitmap for url through ImageLoadEngine.load at the config's current width and
     * height, with no target view. Results go to a BitmapLoadListener holding the config and an
     * empty ImageCallback. The memory cache is off and the disk cache on. A null scheme ends the
     * call without loading, and a missing service is logged as an error.
     */
    @Override
    public void loadImageWithPlaceholder(@NonNull String url, @Nullable Drawable placeholderDrawable, @Nullable Drawable failureDrawable, @Nullable Listener loadListener) {
        Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        if (scheme == null) {
            Exception ex = new Exception("uri的scheme为空");
        } else {
            if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                if (TextUtils.isEmpty(url)) {
                    Exception ex = new Exception("图片为空");
                }
            } else {
                Logger2.debug("LoadImageService", "加载的非网络图片 url: " + url);
            }
            final WeakReference<Listener> findListener = new WeakReference<>(loadListener);
            ImageConfig imageService = getImageService();
            if (imageService != null) {
                ImageCallback imageCallback = new ImageCallback() {
                };
                ImageServiceImpl.ConfigImpl config = (ImageServiceImpl.ConfigImpl) imageService;
                if (url == null) {
                    return;
                }
                String uriString = config.formatUrl((Object) url);
                if (config.bitmapConfig == null) {
                    config.bitmapConfig = Bitmap.Config.ARGB_8888;
                }
                LoadOptions.Builder builder = new LoadOptions.Builder().bitmapConfig(config.bitmapConfig);
                builder.memoryCache = false;
                builder.diskCache = true;
                builder.loadingRes = 0;
                builder.emptyRes = 0;
                builder.failRes = 0;
                LoadOptions options = new LoadOptions(builder);
                ImageLoadEngine.getInstance().load(uriString, new TargetSize(config.width, config.height), options, new BitmapLoadListener(config, imageCallback));
            } else {
                Exception ex = new Exception("图片加载服务为空");
                Logger2.error("LoadImageService", "图片加载服务为空");
            }
        }
    }

    /**
     * Follows the same routing as loadImageWithSize for a plain ImageView, including the drawable
     * shortcut. It leaves the config's size as it is, turns the memory cache off, and reports
     * through a ViewLoadListener wrapping a ViewRequestCallback.
     */
    @Override
    public void loadImageIntoView(@NonNull String url, @NonNull ImageView imageView) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null) {
            if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            } else if (scheme.equalsIgnoreCase("file")) {
                if (TextUtils.equals(uri.getHost(), "drawable")) {
                    String id = uri.getQueryParameter("id");
                    Integer drawableId = drawableIdMap.get(id);
                    if (drawableId != null) {
                        imageView.setImageResource(drawableId);
                    }
                    return;
                } else {
                    Logger2.debug("LoadImageService", "加载本地图片 url：" + url);
                }
            } else {
                Logger2.debug("LoadImageService", "加载本地图片 url：" + url);
            }
            if (TextUtils.isEmpty(url)) {
                Logger2.error("LoadImageService", "解析url失败 url：" + url);
            } else {
                ImageConfig imageService = getImageService();
                if (imageService != null) {
                    ViewRequestCallback callback = new ViewRequestCallback(this, null);
                    ImageServiceImpl.ConfigImpl config = (ImageServiceImpl.ConfigImpl) imageService;
                    if (imageView != null && url != null) {
                        String uriString = config.formatUrl((Object) url);
                        if (config.bitmapConfig == null) {
                            config.bitmapConfig = Bitmap.Config.ARGB_8888;
                        }
                        LoadOptions.Builder builder = new LoadOptions.Builder().bitmapConfig(config.bitmapConfig);
                        builder.memoryCache = false;
                        builder.diskCache = true;
                        builder.loadingRes = 0;
                        builder.emptyRes = 0;
                        builder.failRes = 0;
                        LoadOptions options = new LoadOptions(builder);
                        ImageLoadEngine engine = ImageLoadEngine.getInstance();
                        ViewLoadListener listener = new ViewLoadListener(config, callback);
                        engine.display(uriString, new ImageViewTarget(imageView), options, listener, null);
                    }
                }
            }
        }
    }

    /**
     * Returns the config of the ImageService registered in ServiceManager, or null when none is
     * registered. In that case every load method skips the engine.
     */
    @Nullable
    public final ImageConfig getImageService() {
        ImageService imageService = ServiceManager.get(ImageService.class);
        if (imageService != null) {
            return imageService.getConfig();
        }
        return null;
    }
}
