/*
 * One-shot global-layout listener that acts on the first layout pass of an ad container. It first
 * unregisters itself. When nativeMgr.a(nativeMgr.n) returns true, it logs a timeout and sends the
 * distinct non-empty VAST error tracker contents with code "900". Otherwise, only if the manager's
 * v flag is not yet set, it sets that flag and then does one of two things. For a non-default
 * impression setting it passes the container to the manager. For the default setting it stores the
 * container, posts a main-thread task, and sends show-end, companion and impression tracking
 * before calling onAdImpression.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;
import com.tp.vast.VastVideoConfig;

import java.util.ArrayList;
import java.util.HashSet;

public final class NativeAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener  {
    public final InnerNativeMgr nativeMgr;
    public final ViewTreeObserver viewTreeObserver;
    public final ViewGroup container;

    public NativeAdLayoutListener(final InnerNativeMgr nativeMgr, final ViewTreeObserver viewTreeObserver, final ViewGroup container) {
        this.nativeMgr = nativeMgr;
        this.viewTreeObserver = viewTreeObserver;
        this.container = container;
    }
    @Override
    public final void onGlobalLayout() {
        final ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        // Unregistering makes the body run at most once per registration. isAlive is checked first
        // because ViewTreeObserver throws IllegalStateException when used after it is no longer
        // alive.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        final InnerNativeMgr nativeMgr = this.nativeMgr;
        if (nativeMgr.a(nativeMgr.n)) {
            Log.v("InnerSDK", "adx native time out");
            final TPInnerNativeAd o = nativeMgr.o;
            // Error trackers are sent only when an ad with a VAST config exists. Otherwise the
            // timeout is only logged.
            if (o != null && o.getVastVideoConfig() != null) {
                // The set drops duplicate tracker contents, and empty ones are skipped, so each
                // distinct content is sent once.
                final HashSet<String> set = new HashSet<String>();
                final ArrayList<VastTracker> errorTrackers = nativeMgr.o.getVastVideoConfig().getErrorTrackers();
                for (int size = errorTrackers.size(), i = 0; i < size; ++i) {
                    final VastTracker vastTracker = errorTrackers.get(i);
                    if (!TextUtils.isEmpty(vastTracker.getContent())) {
                        set.add(vastTracker.getContent());
                    }
                }
                VastTrackingSender.sendErrorTrackers(set, "900", VastManager.getVastNetworkMediaUrl(nativeMgr.o.getVastVideoConfig()));
            }
        }
        else {
            Log.i("InnerSDK", "mIsShowing = " + nativeMgr.v);
            // v is set before any impression work runs, so a later pass that finds it set does
            // nothing.
            if (!nativeMgr.v) {
                nativeMgr.v = true;
                // For a non-default impression setting, nativeMgr.a(container) takes over and none
                // of the tracking below is sent from here.
                if (!InnerImpressionUtils.isDefaultImpressionSetting(nativeMgr.l)) {
                    nativeMgr.a(this.container);
                    return;
                }
                // The container is stored on the manager before the main-thread task is posted.
                nativeMgr.w = this.container;
                InnerTaskManager.getInstance().runOnMainThread(new InnerNativeTask(nativeMgr, 1));
                final InnerSendEventMessage m = nativeMgr.m;
                if (m != null) {
                    m.sendShowEndAd(1);
                }
                VastEventNotifier.getInstance();
                // This path dereferences nativeMgr.o without a null check, so o must already be
                // set.
                final VastVideoConfig vastVideoConfig = nativeMgr.o.getVastVideoConfig();
                VastEventNotifier.sendCompanionImpNotification(vastVideoConfig);
                VastTrackingSender.sendImpressionTrackers(nativeMgr.n, nativeMgr.m, VastManager.getVastNetworkMediaUrl(nativeMgr.o.getVastVideoConfig()));
                Log.i("InnerSDK", "onShown");
                final TPInnerAdListener e = nativeMgr.e;
                // The impression callback is sent only if a listener is registered.
                if (e != null) {
                    e.onAdImpression();
                }
            }
        }
    }
}
