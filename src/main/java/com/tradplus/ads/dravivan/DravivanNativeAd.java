/*
 * Wraps a network NativeAd as a mediation TPBaseAd. The constructor copies the ad's text, icon,
 * first main image, an AdChoicesView and a MediaView into one TPNativeAdView, which
 * getTPNativeView then returns unchanged. registerClickView later binds the network ad to the host
 * layout through that stored MediaView. Video lifecycle callbacks and the public on* methods
 * forward events to the inherited mShowListener, and each forward is skipped while no listener is
 * set.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;
import com.zmaticoo.sdk.ads.nativead.AdChoicesView;
import com.zmaticoo.sdk.ads.nativead.AdImage;
import com.zmaticoo.sdk.ads.nativead.MediaContent;
import com.zmaticoo.sdk.ads.nativead.MediaView;
import com.zmaticoo.sdk.ads.nativead.NativeAd;
import com.zmaticoo.sdk.ads.nativead.VideoController;
import com.zmaticoo.sdk.ads.nativead.VideoLifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class DravivanNativeAd extends TPBaseAd {
    private static final String TAG = "DravivanNative";

    private final Context mContext;
    private final NativeAd mNativeAd;
    private TPNativeAdView mTPNativeAdView;
    /**
     * Flag that becomes 1 on the first video-end event and is never reset here, so one instance
     * reports video end at most once, even if the video replays.
     */
    private int onVideoEnd = 0;

    public DravivanNativeAd(Context context, NativeAd nativeAd) {
        // Keeping the application context means the views built in initNativeAd do not hold on to
        // the caller's context, such as an Activity.
        mContext = context.getApplicationContext();
        mNativeAd = nativeAd;
        // This must run after mNativeAd is assigned, because the AdChoicesView setup reads the
        // field, not the parameter.
        initNativeAd(nativeAd);
    }

    private void initNativeAd(NativeAd nativeAd) {
        // Text fields that are null or empty in the network ad are skipped, so the matching
        // TPNativeAdView setters are never called for them.
        mTPNativeAdView = new TPNativeAdView();
        String callToAction = nativeAd.getCallToAction();
        if (!TextUtils.isEmpty(callToAction)) {
            mTPNativeAdView.setCallToAction(callToAction);
        }

        String body = nativeAd.getBody();
        if (!TextUtils.isEmpty(body)) {
            mTPNativeAdView.setSubTitle(body);
        }

        String headline = nativeAd.getHeadline();
        if (!TextUtils.isEmpty(headline)) {
            mTPNativeAdView.setTitle(headline);
        }

        String advertiser = nativeAd.getAdvertiser();
        if (!TextUtils.isEmpty(advertiser)) {
            mTPNativeAdView.setAdvertiserName(advertiser);
        }

        final AdImage icon = nativeAd.getIcon();
        // The drawable and the URI are each copied on their own when present, so an icon can end
        // up with either one, both or neither.
        if (icon != null) {
            Drawable drawable = icon.getDrawable();
            Log.i(TAG, "initNativeAd drawable: " + drawable);
            if (drawable != null) {
                mTPNativeAdView.setIconImage(drawable);
            }
            Uri uri = icon.getUri();
            Log.i(TAG, "initNativeAd uri: " + uri);
            if (uri != null) {
                mTPNativeAdView.setIconImageUrl(uri.toString());
            }
        }

        // Only the first image becomes the main image, while getDownloadImgUrls collects every
        // image URI.
        final List<AdImage> images = nativeAd.getImages();
        if (images != null && !images.isEmpty()) {
            AdImage image = images.get(0);
            if (image != null) {
                Drawable drawable = image.getDrawable();
                if (drawable != null) {
                    mTPNativeAdView.setMainImage(drawable);
                }
                Uri uri = image.getUri();
                if (uri != null) {
                    mTPNativeAdView.setMainImageUrl(uri.toString());
                }
            }
        }

        // Built with the application context; registerClickView may add a second AdChoicesView
        // built with the host view group's context.
        final AdChoicesView adChoicesView = new AdChoicesView(mContext);
        adChoicesView.setNativeAd(mNativeAd);
        mTPNativeAdView.setAdChoiceView(adChoicesView);

        // The MediaView is stored even for ads without video. Video callbacks are attached only
        // when the media content reports video and supplies a controller.
        final MediaView mediaView = new MediaView(mContext);
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            if (mediaContent.hasVideoContent()) {
                final VideoController videoController = mediaContent.getVideoController();
                if (videoController != null) {
                    videoController.setVideoLifecycleCallbacks(new VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoPlay() {
                        }

                        @Override
                        public void onVideoPause() {
                        }

                        @Override
                        public void onVideoEnd() {
                            Log.i(TAG, "onVideoEnd: ");
                            // report the video end only once
                            if (mShowListener != null && onVideoEnd == 0) {
                                onVideoEnd = 1;
                                mShowListener.onAdVideoEnd();
                            }

                        }

                        @Override
                        public void onVideoMute(boolean isMute) {
                            Logger2.log("onVideoMute: ", TAG, isMute);
                        }

                        @Override
                        public void onVideoStart() {
                            Log.i(TAG, "onVideoStart: ");
                            if (mShowListener != null) {
                                mShowListener.onAdVideoStart();
                            }
                        }
                    });
                }
            }
        }
        mTPNativeAdView.setMediaView(mediaView);
    }

    /**
     * No custom container, render view or extra media views are supplied, and the native type is
     * reported as 0.
     */
    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    @Override
    public View getRenderView() {
        return null;
    }

    @Override
    public List<View> getMediaViews() {
        return null;
    }

    @Override
    public int getNativeAdType() {
        return 0;
    }

    @Override
    public Object getNetworkObj() {
        return mNativeAd;
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return mTPNativeAdView;
    }

    @Override
    public ArrayList<String> getDownloadImgUrls() {
        // Clearing first keeps repeated calls from piling up duplicates. The icon URI is added
        // first, then each image URI in order, skipping null entries; an icon and two images, all
        // with URIs, give three URLs.
        downloadImgUrls.clear();
        if (mNativeAd != null) {
            AdImage icon = mNativeAd.getIcon();
            if (icon != null && icon.getUri() != null) {
                downloadImgUrls.add(icon.getUri().toString());
            }
            List<AdImage> images = mNativeAd.getImages();
            if (images != null) {
                for (AdImage adImage : images) {
                    if (adImage != null && adImage.getUri() != null) {
                        downloadImgUrls.add(adImage.getUri().toString());
                    }
                }
            }
        }
        // The list filled above is handed back through the superclass method.
        return super.getDownloadImgUrls();
    }

    @Override
    public void registerClickView(ViewGroup viewGroup, ArrayList<View> clickViews) {
        TPError mPError = new TPError("Unspecified error.");
        // This is the MediaView created in initNativeAd; the cast to MediaView below relies on
        // that.
        View mediaView = mTPNativeAdView.getMediaView();
        if (mNativeAd != null && mediaView != null && mTPNativeAdView != null) {
            // If the host layout holds a FrameLayout tagged "tp_adchoices", its children are
            // replaced with a fresh wrap-content AdChoicesView tied to this ad.
            FrameLayout adChoiceContainer = viewGroup.findViewWithTag("tp_adchoices");
            if (adChoiceContainer != null) {
                AdChoicesView adChoicesView = new AdChoicesView(viewGroup.getContext());
                adChoicesView.setNativeAd(mNativeAd);
                adChoiceContainer.removeAllViews();
                adChoiceContainer.addView(adChoicesView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mNativeAd.bindViews(viewGroup, (MediaView) mediaView, clickViews);
        } else {
            // A missing ad or view is reported as a video error with a fixed message, and only
            // when a listener exists.
            if (mShowListener != null) {
                mPError.setErrorMessage("NativeAd == null or mTPNativeAdView == null");
                mShowListener.onAdVideoError(mPError);
            }
        }
    }

    /**
     * These hooks pass network events on to the show listener and do nothing when none is set.
     */
    public void onAdClicked() {
        if (null != mShowListener) {
            mShowListener.onAdClicked();
        }
    }

    public void onAdShown() {
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    public void onAdClosed() {
        if (mShowListener != null) {
            mShowListener.onAdClosed();
        }
    }

    @Override
    public void clean() {
        Log.i(TAG, "clean : " );
    }

    public void onAdVideoError(TPError error) {
        if (mShowListener != null) {
            mShowListener.onAdVideoError(error);
        }
    }
}
