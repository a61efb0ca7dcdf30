/*
 * Fetches a switch-and-config model from the network after a configurable delay, then persists it
 * to SpConfigStore on background threads. refreshFromNetwork posts sendRequest through AdService.
 * sendRequest builds a request tagged with a generated work id and enqueues it on Network2, with
 * onSwitchModel as the callback. onSwitchModel starts two independent async writes: one stores the
 * switches per biz, the other stores the whole config plus the CDN domains config. updateCacheMap
 * separately fills the in-memory switchCache from one switch group.
 */
package com.kwai.network.core;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;
import com.kwai.network.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CharsetConstants;
import unnamed.EmptyValues;

public class AllianceSwitchManager {

    public static final AllianceSwitchManager INSTANCE = new AllianceSwitchManager();
    @NonNull
    public Map<String, AllianceSwitchModel.SwitchItemModel> switchCache = new HashMap<>();

    /**
     * Synchronization covers only handing the two tasks to AsyncRunner, not the writes, which may
     * run in either order. A null model is passed on, and each writer logs and returns.
     */
    public synchronized void onSwitchModel(@Nullable AllianceSwitchModel model) {
        writeSwitchToSpAsync(model);
        writeConfigAsync(model);
    }

    private void sendRequest() {
        ResponseCallback<AllianceSwitchModel> callback = this::onSwitchModel;
        AppItem.debug("SwitchDataFetcher", "sendRequest");
        Map<String, Object> useVaryParamsMap = new LinkedHashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        SdkConfig sdkConfig = SdkContext.config;
        String appId;
        // A missing SdkConfig or appId becomes an empty string, so the work id text then starts
        // with "##".
        if (sdkConfig == null || (appId = sdkConfig.appId) == null) {
            appId = "";
        }
        // Work id text is appId + "##" + random UUID + "#" + IdGenerator value, for example
        // "123##<uuid>#<id>" for appId "123".
        stringBuilder.append(appId).append("##");
        UUID uuid = UUID.randomUUID();
        stringBuilder.append(uuid != null ? uuid : "");
        stringBuilder.append("#").append(IdGenerator.generate());
        String workId;
        try {
            // If encoding fails for any reason, the elapsed-realtime millisecond count is used as
            // the work id instead, so the request still carries one.
            byte[] bytes = stringBuilder.toString().getBytes(CharsetConstants.DEFAULT);
            workId = Base64.encodeToString(bytes, 11);
        } catch (Exception e) {
            e.printStackTrace();
            workId = String.valueOf(SystemClock.elapsedRealtime());
        }
        // LinkedHashMap keeps the report parameters in insertion order when they are copied into
        // the request extras below.
        Map<String, Object> map1 = LogReportExt.getLogReportMap(EmptyValues.LIST, workId, null);
        useVaryParamsMap.putAll(map1);
        BaseRequest request = new RequestBase();
        request.url = ReportConfig.SWITCH_CONFIG_URL;
        for (Map.Entry<String, Object> entry : useVaryParamsMap.entrySet()) {
            // Entries with a null or empty key are dropped rather than put into extras.
            if (!TextUtils.isEmpty(entry.getKey())) {
                String key = entry.getKey();
                Object value = entry.getValue();
                request.extras.put(key, value);
            }
        }
        // With no Network2 registered, the request is never sent and onSwitchModel is never
        // called.
        Network2 network = ServiceManager.get(Network2.class);
        if (network != null) {
            network.enqueue(request, new SwitchConfigFetcher(callback, AllianceSwitchModel.class));
        }
    }

    /**
     * Schedules sendRequest rather than calling it directly. With no SwitchService, or a null
     * value, the delay is 5000 ms. With no AdService, nothing is scheduled at all.
     */
    public final void refreshFromNetwork() {
        AppItem.debug("AllianceSwitchConfigManager", "refreshFromNetWork");
        Runnable updateCacheTask = () -> sendRequest();
        SwitchService switchService = ServiceManager.get(SwitchService.class);
        Long result = switchService == null ? null : switchService.getValue(SwitchKey.SWITCH_UPDATE_DELAY_TIME, 5000L);
        AppItem.debug("SwitchKeyHelper", "getSwitchUpdateDelayTime:" + result);
        Long delayTime = result == null ? 5000L : result;
        AdService adService = ServiceManager.get(AdService.class);
        if (adService != null) {
            adService.postDelayed(updateCacheTask, delayTime);
        }
    }

    public final void writeConfigAsync(@Nullable AllianceSwitchModel allianceSwitchModel) {
        AsyncRunner.run(() -> writeConfigToSp(allianceSwitchModel));
    }

    public final void writeSwitchToSpAsync(@Nullable AllianceSwitchModel allianceSwitchModel) {
        AsyncRunner.run(() -> writeSwitchToSp(allianceSwitchModel));
    }

    /**
     * Saves each wrap with a non-empty biz as JSON holding "biz" and "values", under its biz key
     * in "alliance_sp_switch". It then saves the JSON array of those biz names under
     * "key_alliance_sp_switch_biz". A duplicate biz overwrites the earlier stored value but is
     * listed twice. An exception stops the loop, and writes already made stay stored.
     */
    public static void writeSwitchToSp(AllianceSwitchModel allianceSwitchModel) {
        AppItem.debug("AllianceSwitchConfigManager", "writeSwitchToSP");
        try {
            if (allianceSwitchModel == null || allianceSwitchModel.switches == null) {
                AppItem.debug("AllianceSwitchConfigManager", "allianceSwitchModel is empty");
                return;
            }
            List<String> biz = new ArrayList<>();
            for (AllianceSwitchModel.SwitchItemWrap itemWrap : allianceSwitchModel.switches) {
                if (itemWrap == null || TextUtils.isEmpty(itemWrap.biz)) {
                    AppItem.warn("AllianceSwitchConfigManager", "saveAll: itemWrap为空，或者biz为空");
                } else {
                    JSONObject jsonObject = new JSONObject();
                    String str = itemWrap.biz;
                    if (str != null && !str.equals("")) {
                        JsonUtils.putString(jsonObject, "biz", itemWrap.biz);
                    }
                    JsonUtils.putList(jsonObject, "values", itemWrap.values);
                    String itemWrapString = jsonObject.toString();
                    biz.add(itemWrap.biz);
                    SpConfigStore.save("alliance_sp_switch", itemWrap.biz, itemWrapString);
                }
            }
            JSONArray mediaBizArray = new JSONArray();
            for (String mediaBiz : biz) {
                mediaBizArray.put(mediaBiz);
            }
            SpConfigStore.save("alliance_sp_switch", "key_alliance_sp_switch_biz", mediaBizArray.toString());
        } catch (Exception e) {
            AppItem.error("AllianceSwitchConfigManager", "writeSwitchToSP error", e);
        }
    }

    /**
     * Saves the whole config first, then the CDN domains config only when it has at least one
     * domain. Each save has its own try block, so a failure in the first does not prevent the
     * second.
     */
    private void writeConfigToSp(AllianceSwitchModel allianceSwitchModel) {
        AppItem.debug("AllianceSwitchConfigManager", "writeConfigToSP");
        if (allianceSwitchModel == null || allianceSwitchModel.config == null) {
            AppItem.debug("AllianceSwitchConfigManager", "allianceSwitchModel.config is empty");
            return;
        }
        RoundRectUtils config = allianceSwitchModel.config;
        try {
            AppItem.debug("AllianceSwitchConfigManager", "NetIdcStore saveWholeConfig :" + config.toJson().toString());
            SpConfigStore.save("alliance_sp_config", "key_alliance_sp_config", config.toJson().toString());
            AppItem.debug("AllianceSwitchConfigManager", "NetIdcStore saveWholeConfig success");
        } catch (Exception e) {
            AppItem.error("AllianceSwitchConfigManager", "NetIdcStore saveWholeConfig error", e);
        }
        AllianceColdConfig.CdnDomainsConfig cdnDomainsConfig = allianceSwitchModel.config.cdn_domains_config;
        if (cdnDomainsConfig == null || cdnDomainsConfig.domains == null || cdnDomainsConfig.domains.isEmpty()) {
            AppItem.debug("AllianceSwitchConfigManager", "NetIdcStore updateCdnDomainsConfig cdnDomainsConfig is empty");
            return;
        }
        try {
            AppItem.debug("AllianceSwitchConfigManager", "NetIdcStore updateCdnDomainsConfig :" + cdnDomainsConfig.toJson().toString());
            SpConfigStore.save("alliance_sp_config", "key_alliance_sp_cdn_domains_config", cdnDomainsConfig.toJson().toString());
            AppItem.debug("AllianceSwitchConfigManager", "NetIdcStore updateCdnDomainsConfig success");
        } catch (Exception e) {
            AppItem.error("AllianceSwitchConfigManager", "NetIdcStore updateCdnDomainsConfig error", e);
        }
    }

    /**
     * itemWrap itself must not be null, because it is dereferenced outside the try. A null model
     * among the values throws inside the try. That is logged, and the entries put before it are
     * kept.
     */
    public final void updateCacheMap(AllianceSwitchModel.SwitchItemWrap itemWrap) {
        if (itemWrap.values == null) {
            return;
        }

        try {
            AppItem.debug("AllianceSwitchConfigManager", "updateCacheMap");
            for (AllianceSwitchModel.SwitchItemModel model : itemWrap.values) {
                switchCache.put(model.key, model);
            }
        } catch (Exception e) {
            AppItem.error("AllianceSwitchConfigManager", "updateCacheMap error", e);
        }
    }
}
