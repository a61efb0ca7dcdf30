/*
 * Wraps an SDK banner implementation in a white FrameLayout that shows one ad content view at a
 * time. The constructor wires the inner AdCallbacks into DravivanBannerAd, and loadAd adds the
 * can-close flag to the local-extra map before starting a load. When onAdComplete delivers a
 * content view, it replaces the previous one, resizes this layout to match and notifies
 * BannerAdListener. Every teardown path (destroy, close, show error, replacement) goes through
 * destroyContentView, while mCurrentContentView and mListener are shared by the callbacks and by
 * the static accessors used from outside the class.
 */
package com.dravivan.sdk.ad.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zmaticoo.sdk.ads.banner.DravivanBannerAd;
import com.zmaticoo.sdk.base.common.ContextProvider;
import com.zmaticoo.sdk.base.common.DravivanIds;
import com.zmaticoo.sdk.base.common.executor.TaskExecutor;
import com.zmaticoo.sdk.base.common.logging.ZmaticooLog;
import com.zmaticoo.sdk.base.common.setting.SdkSetting;
import com.zmaticoo.sdk.callbacks.AdCallbacks;
import com.zmaticoo.sdk.flow.components.BannerBaseComponent;
import com.zmaticoo.sdk.flow.components.banner.BannerContentView;
import com.zmaticoo.sdk.flow.model.ComponentError;
import com.zmaticoo.sdk.track.TrackEvent;
import com.zmaticoo.sdk.track.Tracker;
import com.zmaticoo.sdk.utils.AdRefreshUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ReleaseHandler;

/**
 * FrameLayout that hosts the content view delivered by DravivanBannerAd and forwards its callbacks
 * to BannerAdListener. Only one content view is current at a time.
 */
@SuppressLint("ViewConstructor")
public class BannerAd extends FrameLayout implements View.OnAttachStateChangeListener {
    
    /**
     * Counter shared by all BannerAd instances, incremented once per load result, whether success
     * or error.
     */
    public static AtomicInteger bannerAdCount = new AtomicInteger();
    private final DravivanBannerAd mBannerImp;
    private final BannerAdOptions mAdOptions;
    /**
     * Content view most recently delivered by onAdComplete; it is the one destroyed on the next
     * replacement, close, show error or destroy.
     */
    private View mCurrentContentView;

    /**
     * Extra values sent with each load; it is created lazily and reused, so loadAd writes into
     * whatever map setLocalExtra supplied.
     */
    private Map<String, Object> mLocalExtra = null;
    private BannerAdListener mListener;

    /**
     * super must run first, so a null context is replaced through getSafeContext before the null
     * check below can reject it; a non-null context is always swapped for its application context.
     */
    public BannerAd(@NonNull Context context, @NonNull BannerAdOptions adOptions) {
        super(getSafeContext(context));
        if (context == null || adOptions == null) {
            ReleaseHandler.failWithNullPointer("context or adOptions is null");
            // If failWithNullPointer returns, throw null still ends construction with a
            // NullPointerException, so no instance exists with null options.
            throw null;
        }

        mAdOptions = adOptions;
        mBannerImp = new DravivanBannerAd(adOptions.getPlacementId());
        setBackgroundColor(Color.WHITE);
        // Callbacks are set before any load can start, so every result reaches this view.
        mBannerImp.setAdCallbacks(bannerAdCallBacks);
        // Registers this view for its own attach and detach events, which drive the refresh in
        // onViewDetachedFromWindow.
        addOnAttachStateChangeListener(this);
    }

    private static Context getSafeContext(Context context) {
        if(context == null) {
            return ContextProvider.getInstance().getContext();
        }
        return context.getApplicationContext();
    }

    /**
     * Teardown of the content view and the inner ad runs on TaskExecutor, but the listener is
     * cleared at once on the calling thread, so callbacks arriving after this call reach no
     * listener.
     */
    public void destroy() {
        TaskExecutor.Companion.execute(new Runnable() {
            @Override
            public void run() {
                destroyContentView(BannerAd.this, mCurrentContentView, "dev");
                // Once cleared, a later destroyContentView call on this field receives null and
                // does nothing.
                mCurrentContentView = null;
                if(mBannerImp != null) {
                    mBannerImp.destroy();
                }
            }
        });
        mListener = null;
    }

    /**
     * Always reports 0, whatever ad is loaded.
     */
    public float getAdPrice() {
        return 0.0f;
    }

    /**
     * Both load overloads do the same preparation: make sure the map exists, put the can_close_ad
     * flag from the options into it, then hand that same map to the inner ad.
     */
    public void loadAd() {
        if (mLocalExtra == null) {
            mLocalExtra = new HashMap<>();
        }
        if (mAdOptions != null) {
            mLocalExtra.put("can_close_ad", mAdOptions.isCanCloseAd() );
        }
        if(mBannerImp != null) {
            mBannerImp.load(mLocalExtra);
        }
    }

    /**
     * Same as loadAd(), but the load goes through loadByBid with the given bid string.
     */
    public void loadAd(String bid) {
        if (mLocalExtra == null) {
            mLocalExtra = new HashMap<>();
        }
        if (mAdOptions != null) {
            mLocalExtra.put("can_close_ad", mAdOptions.isCanCloseAd() );
        }
        if(mBannerImp != null) {
            mBannerImp.loadByBid(bid, mLocalExtra);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull View view) {

    }

    /**
     * Refreshes only when the SDK setting detachRefresh is 1 and the current content is a
     * BannerContentView whose tag is a BannerBaseComponent with a non-null flowContext. Any other
     * value skips the refresh, and any exception is swallowed.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull View view) {
        if (mCurrentContentView != null && mCurrentContentView instanceof BannerContentView) {
            try {
                Object dravivanTag = ((BannerContentView)mCurrentContentView).getDravivanTag();
                if (dravivanTag instanceof BannerBaseComponent) {
                    BannerBaseComponent baseComponent = (BannerBaseComponent)dravivanTag;
                    int refreshState = SdkSetting.Companion.getInstance().detachRefresh;
                    if (refreshState == 1) {
                        if (baseComponent.flowContext != null) {
                            AdRefreshUtils.refresh(baseComponent.flowContext);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View view, int i) {
    }

    /**
     * Replaces the listener; destroy clears it again.
     */
    public void setAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    /**
     * The map is kept by reference and receives the can_close_ad key on each load.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    /**
     * Bridge from inner ad events to BannerAdListener. Each non-empty handler reads mListener once
     * into a local and catches Throwable, so exceptions from listeners never propagate back into
     * the SDK.
     */
    AdCallbacks bannerAdCallBacks = new AdCallbacks() {
        public void onAdStart(DravivanIds ids) {
            // empty
        }

        @Override
        public void onAdComplete(DravivanIds ids, View extra) {
            // Counted before any other work, so a failure below still counts as a result.
            bannerAdCount.incrementAndGet();
            try {
                // The previous content is destroyed and replaced even when no listener is set; in
                // that case the new view is recorded as current but not attached.
                destroyContentView(BannerAd.this, mCurrentContentView, "sdk_ad_complete");
                mCurrentContentView = extra;

                BannerAdListener listener = mListener;
                if (listener != null && extra != null) {
                    // A view that already has a parent is left where it is, and no ready callback
                    // fires.
                    if (extra.getParent() == null) {
                        ViewGroup.LayoutParams lpContent = extra.getLayoutParams();
                        ViewGroup.LayoutParams lpView = getLayoutParams();

                        // Copies the content's width and height onto this layout, creating new
                        // params when none are set yet, so the banner takes the ad's size.
                        if (lpView == null) {
                            setLayoutParams(new ViewGroup.LayoutParams(lpContent.width, lpContent.height));
                        } else {
                            lpView.width = lpContent.width;
                            lpView.height = lpContent.height;
                            setLayoutParams(lpView);
                        }

                        // Clearing first keeps at most one child, the current content.
                        removeAllViews();
                        addView(extra);

                        // The three overloads receive, in order, the unit id string, the ids
                        // together with this view, and the ids alone.
                        listener.onBannerAdReady(ids.getUnitId(), BannerAd.this);
                        listener.onBannerAdReady(ids, BannerAd.this);
                        listener.onBannerAdReady(ids);
                    }
                }

            } catch (Throwable e) {
                ZmaticooLog.log(ZmaticooLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed on onAdComplete in BannerAd", e);
            }
        }

        @Override
        public void onAdError(DravivanIds ids, ComponentError error) {
            bannerAdCount.incrementAndGet();
            try {
                BannerAdListener listener = mListener;
                if (listener != null) {
                    // Converts the SDK ComponentError to the public Error type for the string
                    // overload. A null error gives a null Error and null ids give an empty unit
                    // id, while the ids overload gets the raw values.
                    com.dravivan.sdk.ad.utils.error.Error err = null;
                    if(error != null) {
                        err = new com.dravivan.sdk.ad.utils.error.Error(error.getErrorCode(), error.getMessage());
                    }
                    listener.onBannerAdFailed(ids != null ? ids.getUnitId() : "", err);
                    listener.onBannerAdFailed(ids, error);
                }
            } catch (Throwable e) {
                // ignore
            }
        }

        @Override
        public void onAdShow(DravivanIds ids) {
            try {
                BannerAdListener listener = mListener;
                if (listener != null) {
                    listener.onBannerAdShow(ids != null ? ids.getUnitId() : "");
                    listener.onBannerAdShow(ids);
                }
            } catch (Throwable e) {
                // ignore
            }
        }

        @Override
        public void onShowError(DravivanIds ids, ComponentError error) {
            try {
                // showErrorRecycle decides whether the failed content is torn down; its value is
                // tracked first, whether or not it is 1.
                int refreshState = SdkSetting.Companion.getInstance().showErrorRecycle;
                try {
                    // 用于banner展示失败之后的埋点
                    TrackEvent adEvent = new TrackEvent(null, "show_error_recycleview");
                    adEvent.put("show_error_recycleview", refreshState);
                    Tracker.getInstance().track(adEvent);
                } catch (Exception e) {
                    ZmaticooLog.log(ZmaticooLog.AdLogEvent.CUSTOM, "    >> [BannerTrackerHelper] trackShowErrorRecycleView Failed: " + e);
                }
                // Only the value 1 destroys the current content, using the "show_error" source.
                if (refreshState == 1) {
                    destroyContentView(BannerAd.this, mCurrentContentView, "show_error");
                }
                BannerAdListener listener = mListener;
                if (listener != null) {
                    com.dravivan.sdk.ad.utils.error.Error err = null;
                    if(error != null) {
                        err = new com.dravivan.sdk.ad.utils.error.Error(error.getErrorCode(), error.getMessage());
                    }
                    listener.onBannerAdShowFailed(ids != null ? ids.getUnitId() : "", err);
                    listener.onBannerAdShowFailed(ids, error);
                }
            } catch (Throwable e) {
                // ignore
            }
        }

        @Override
        public void onAdClose(DravivanIds ids) {
            try {
                BannerAdListener listener = mListener;
                if (listener != null) {
                    // Listeners hear of the close before the content view is destroyed with the
                    // "user" source.
                    listener.onBannerAdClosed(ids != null ? ids.getUnitId() : "");
                    listener.onBannerAdClosed(ids);
                }
                destroyContentView(BannerAd.this, mCurrentContentView, "user");
            } catch (Throwable e) {
                // ignore
            }
        }

        @Override
        public void onAdClick(DravivanIds ids) {
            try {
                BannerAdListener listener = mListener;
                if (listener != null) {
                    listener.onBannerAdClicked(ids != null ? ids.getUnitId() : "");
                    listener.onBannerAdClicked(ids);
                }
            } catch (Throwable e) {
                // ignore
            }

        }

        @Override
        public void onLeaveApp(DravivanIds ids) {
            // Only the DravivanIds overload is notified here.
            BannerAdListener listener = mListener;
            try {
                if (listener != null) {
                    listener.onBannerAdLeaveApp(ids);
                }
            } catch (Throwable e) {
                // ignore
            }
        }

        @Override
        public void onAdComplete(DravivanIds ids) {
            // empty
        }
    };

    /**
     * Static accessors expose the private inner ad, content view and listener to code holding a
     * BannerAd. setCurrentContentView skips the destroy step, so the view it replaces is not torn
     * down.
     */
    public static DravivanBannerAd getBannerImp(BannerAd bannerAd) {
        return bannerAd.mBannerImp;
    }

    public static void setCurrentContentView(BannerAd bannerAd, View currentContent) {
        bannerAd.mCurrentContentView = currentContent;
    }

    public static View getCurrentContentView(BannerAd bannerAd) {
        return bannerAd.mCurrentContentView;
    }

    public static BannerAdListener getListener(BannerAd bannerAd) {
        return bannerAd.mListener;
    }

    /**
     * Handles only BannerContentView instances: it calls destroy(from) and then removes the view
     * from its parent, and null or other view types are ignored. Each step has its own try, so
     * removal still runs if destroy throws. The from string labels the cause, such as "dev",
     * "user", "show_error" or "sdk_ad_complete".
     */
    private void destroyContext(final View viewContext, String from) {
        if (viewContext != null) {
            if (viewContext instanceof BannerContentView) {
                try {
                    BannerContentView context = (BannerContentView) viewContext;
                    context.destroy(from);
                } catch (Exception e) {
                    // ignore
                }
                try {
                    final ViewParent parent = viewContext.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(viewContext);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Static entry point used by destroy and by the callbacks.
     */
    public static void destroyContentView(BannerAd bannerAd, View view, String from) {
        bannerAd.destroyContext(view, from);
    }

}
