/*
 * Tracks, per host type, which CDN host is in use and can switch back to the configured main host.
 * The CDN config map lists candidate URLs per host type, the first being the main host; the host
 * map holds the host in use and the index map its position in that list. resolveHost prefers the
 * host map and falls back to the URL's own host, updateHost records a host and persists the map,
 * and tryBackToMainHost pings the main host and switches to it when it answers. All maps are
 * static, lazily created concurrent maps shared by every caller.
 */
package com.kwai.network.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Lazy2;
import unnamed.LazyFactory;
import unnamed.StringConcat;

public final class NetIdcManager {
    public static volatile boolean initialized;
    public static boolean hostCheckEnabled;
    public static Context appContext;
    @Nullable
    public static Boolean netIdcEnabled;
    @NotNull
    public static final NetIdcManager INSTANCE = new NetIdcManager();
    @NotNull
    public static final Lazy2 serviceMap$delegate = LazyFactory.lazy(ServiceMapFactory.INSTANCE);
    @NotNull
    public static final Lazy2 hostMap$delegate = LazyFactory.lazy(HostMapFactory.INSTANCE);
    @NotNull
    public static final Lazy2 indexMap$delegate = LazyFactory.lazy(IndexMapFactory.INSTANCE);
    @NotNull
    public static final Lazy2 cdnConfigMap$delegate = LazyFactory.lazy(CdnConfigMapFactory.INSTANCE);

    @Nullable
    public final String resolveHost(@NotNull String hostType, @NotNull String originalUrl) {
        try {
            String currentHost = getHostMap().get(hostType);
            Logger2.debug("NetIdcManager", "currentUsingHost Type = " + hostType + ",originalUrl = " + originalUrl + ", currentHost = " + currentHost);
            // An empty string counts as no override, so both null and empty fall back to the URL's
            // host; a malformed URL or any other exception yields null.
            if (currentHost != null && currentHost.length() != 0) {
                return currentHost;
            }
            return Uri.parse(originalUrl).getHost();
        } catch (Exception e) {
            Logger2.error("NetIdcManager", "currentUsingHost error", e);
            return null;
        }
    }

    public final void updateHost(String str, String str2) {
        getHostMap().put(str, str2);
        // The host map is written first because getHostIndex reads the new host from it to find
        // its position.
        getIndexMap().put(str, Integer.valueOf(getHostIndex(str)));
        StringBuilder stringBuilder = new StringBuilder("updateHost hostType = ");
        stringBuilder.append(str);
        stringBuilder.append(",index = ");
        stringBuilder.append(getIndexMap().get(str));
        stringBuilder.append(", host = ");
        stringBuilder.append(str2);
        Logger2.debug("NetIdcManager", stringBuilder.toString());
        // The whole host map is saved, not just this entry.
        NetIdcConfigStore.INSTANCE.saveCurrentUsingHost(getHostMap());
    }

    public final boolean tryBackToMainHost(String str) throws JSONException {
        String mainHost = getMainHost(str);
        String usingHost = getHostMap().get(str);
        if (usingHost == null) {
            usingHost = "";
        }
        boolean equals = TextUtils.equals(usingHost, mainHost);
        boolean reachable;
        // No ping when no main host is configured or it is already in use; in the latter case the
        // method still returns true.
        if (mainHost.length() > 0 && !equals) {
            try {
                // Reachability check with a 3000 ms timeout; a lookup failure or other exception
                // counts as unreachable.
                reachable = InetAddress.getByName(mainHost).isReachable(3000);
            } catch (Exception e) {
                Logger2.error("NetIdcManager", "pingHost error", e);
                reachable = false;
            }
            if (reachable) {
                updateHost(str, mainHost);
                HostFailoverStats.switched = true;
                long lastTime = HostFailoverStats.lastTime;
                long currentTimeMillis = System.currentTimeMillis();
                // Duration is the time since the previous switch-back and is only set once a
                // previous time exists; the first success just stamps lastTime.
                if (lastTime > 0L) {
                    HostFailoverStats.duration = currentTimeMillis - HostFailoverStats.lastTime;
                    currentTimeMillis = System.currentTimeMillis();
                }
                HostFailoverStats.lastTime = currentTimeMillis;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("status", 1);
                jSONObject.put("original_host", usingHost);
                jSONObject.put("new_host", mainHost);
                jSONObject.put("error_message", null);
                jSONObject.put("time_ms", HostFailoverStats.duration);
                if (HostFailoverStats.switched) {
                    ((Analytics) AnalyticsHolder.hostAnalytics).report("domain_failover_hosts_switch", jSONObject);
                }
            }
        } else {
            reachable = false;
        }
        Logger2.debug("NetIdcManager",
                StringConcat.concat("tryBack2MainHost hostType = ", str, " usingHost = ", usingHost, " mainHost = ").append(mainHost)
                .append(" pingSuccess = ").append(reachable).toString());
        // True when the main host is now or already was in use. Example: using "" with main ""
        // gives equals true, so it returns true without pinging.
        return reachable || equals;
    }

    public final ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem> getCdnConfigMap() {
        return (ConcurrentHashMap) cdnConfigMap$delegate.getValue();
    }

    public final ConcurrentHashMap<String, SwitchState> getServiceMap() {
        return (ConcurrentHashMap) serviceMap$delegate.getValue();
    }

    public final boolean isInitialized() {
        return initialized && appContext != null && !getCdnConfigMap().isEmpty() && !getHostMap().isEmpty();
    }

    public final ConcurrentHashMap<String, Integer> getIndexMap() {
        return (ConcurrentHashMap) indexMap$delegate.getValue();
    }

    public final String getMainHost(String str) {
        AllianceColdConfig.CdnConfigItem cdnConfigItem = getCdnConfigMap().get(str);
        ArrayList urls;
        if (cdnConfigItem != null) {
            urls = cdnConfigItem.urls;
        } else {
            urls = null;
        }
        // Missing config or an empty URL list gives the empty string, which tryBackToMainHost
        // treats as no main host.
        if (urls != null && !urls.isEmpty()) {
            Object obj = urls.get(0);
            return (String) obj;
        }
        return "";
    }

    public final int getHostIndex(String str) {
        AllianceColdConfig.CdnConfigItem cdnConfigItem = getCdnConfigMap().get(str);
        ArrayList arrayList = null;
        if (cdnConfigItem != null) {
            arrayList = cdnConfigItem.urls;
        }
        String str2 = getHostMap().get(str);
        if (str2 == null) {
            str2 = "";
        }
        if (arrayList != null) {
            if (!arrayList.isEmpty() && str2.length() != 0) {
                int indexOf = arrayList.indexOf(str2);
                // Position 0, a host absent from the list (-1), an empty host and missing config
                // all give 0. Example: urls [A, B, C] with C in use gives 2; with D in use it
                // gives 0.
                if (indexOf > 0) {
                    return indexOf;
                }
            }
        }
        return 0;
    }

    public final boolean isNetIdcEnabled() {
        // Computed once and cached; with no SwitchConfig service or on any exception the feature
        // counts as enabled, and the switch itself defaults to true.
        if (netIdcEnabled == null) {
            try {
                SwitchConfig switchConfig = (SwitchConfig) ServiceManager.get(SwitchConfig.class);
                netIdcEnabled = switchConfig != null
                        ? Boolean.valueOf(switchConfig.getBoolean(SwitchKey.SWITCH_ENABLE_FEATURE_NET_IDC, true))
                        : Boolean.TRUE;
            } catch (Exception e) {
                Logger2.error("NetIdcManager", "enableNetIdc error", e);
                netIdcEnabled = Boolean.TRUE;
            }
        }
        Boolean bool = netIdcEnabled;
        return bool.booleanValue();
    }

    public final ConcurrentHashMap<String, String> getHostMap() {
        return (ConcurrentHashMap) hostMap$delegate.getValue();
    }
}
