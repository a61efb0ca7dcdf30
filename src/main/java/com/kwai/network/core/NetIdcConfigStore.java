/*
 * Stores and loads host configuration as JSON strings under two keys of the "alliance_sp_config"
 * store: CDN domain configs and the map of hosts currently in use. loadHostConfig parses the
 * stored configs and narrows them with selectCountryConfig to one "api" entry for the device's
 * country or GLOBAL. It then fills in default API hosts, CDN URLs and a "white" entry wherever
 * they are missing. mergeCdnConfig appends the IPs that NetIdcManager currently holds to each
 * incoming item and then schedules DispatchRunnable17 on TaskExecutor. saveCurrentUsingHost
 * likewise only schedules DispatchTask2 rather than writing directly.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.framework.adRequest.info.DeviceInfo;
import com.kwai.network.framework.adRequest.info.GeoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DispatchRunnable17;
import unnamed.DispatchTask2;
import unnamed.ListFactory;

public final class NetIdcConfigStore {
    private static final String TAG = "NetIdcStore";

    // 默认 api host
    @NotNull
    public static final List<String> DEFAULT_API_HOSTS = ListFactory.listOf(new String[]{"api.host-one.example", "api.host-two.example", "api.host-three.example"});
    @NotNull
    public static final List<String> DEFAULT_CDN_URLS = ListFactory.listOfOne("https://cdn.example/livelist.json");

    private static final String KEY_CDN_DOMAINS_CONFIG = "key_alliance_sp_cdn_domains_config";

    private static final String KEY_CURRENT_USING = "net_idc_key_current_using";

    @NotNull
    public static final NetIdcConfigStore INSTANCE = new NetIdcConfigStore();

    /**
     * A null config is logged and skipped, so the previously saved value stays in place. Any
     * exception is only logged.
     */
    public static final void saveHostConfigByCdn(@Nullable AllianceColdConfig.CdnDomainsConfig config) {
        try {
            JSONObject json = config != null ? config.toJson() : null;
            Logger2.debug(TAG, "saveHostConfigByCdn to sp " + (json != null ? json.toString() : null));
            if (config != null) {
                JSONObject savedJson = config.toJson();
                SpConfigStore.putString("alliance_sp_config", KEY_CDN_DOMAINS_CONFIG,
                        savedJson != null ? savedJson.toString() : null);
                Logger2.debug(TAG, "saveHostConfigByCdn success");
            }
        } catch (Exception e) {
            Logger2.exception(TAG, "saveHostConfigByCdn error", e);
        }
    }

    @NotNull
    public final Map<String, AllianceColdConfig.CdnConfigItem> loadHostConfig() {
        AllianceColdConfig.CdnDomainsConfig result = new AllianceColdConfig.CdnDomainsConfig();
        try {
            // Defaulting to "{}" lets a first run parse to version 0 and an empty configs list
            // instead of throwing.
            String config = SpConfigStore.getString("alliance_sp_config", KEY_CDN_DOMAINS_CONFIG, "{}");
            JSONObject jsonObject = new JSONObject(config);
            result.version = jsonObject.optInt("version");
            result.configs = new ArrayList<>();
            JSONArray configs = jsonObject.optJSONArray("configs");
            if (configs != null) {
                for (int i = 0; i < configs.length(); i++) {
                    AllianceColdConfig.CdnConfigItem cdnConfigItem = new AllianceColdConfig.CdnConfigItem();
                    cdnConfigItem.parseJson(configs.optJSONObject(i));
                    result.configs.add(cdnConfigItem);
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged. Whatever was filled in before the exception is still
            // passed to selectCountryConfig.
            Logger2.exception(TAG, "readIDCConfig error", e);
        }

        // The map is a fresh ConcurrentHashMap, so the keys added below affect only this result.
        // Its "api" value may still be an item parsed above, which the defaulting steps then
        // modify.
        Map<String, AllianceColdConfig.CdnConfigItem> originConfig = selectCountryConfig(result);
        Logger2.debug(TAG, "readIDCConfig = " + originConfig);

        AllianceColdConfig.CdnConfigItem apiHostsConfig = originConfig.get("api");
        AllianceColdConfig.CdnConfigItem apiCdnConfig = originConfig.get("api");
        Logger2.info(TAG, "checkAndUpdateCdnDomainsConfig: API hosts:" + (apiHostsConfig != null ? apiHostsConfig.urls : null) +
                " cdn:" + (apiCdnConfig != null ? apiCdnConfig.ips : null));
        // When no country or GLOBAL item was selected, a new GLOBAL-domain "api" item is created.
        // This ensures the defaulting steps below always have an entry to fill.
        if (originConfig.get("api") == null) {
            AllianceColdConfig.CdnConfigItem cdnConfigItem = new AllianceColdConfig.CdnConfigItem();
            ArrayList<String> domains = new ArrayList<>();
            domains.add("GLOBAL");
            cdnConfigItem.domains = domains;
            originConfig.put("api", cdnConfigItem);
        }
        List<String> apiUrls = originConfig.get("api") == null ? null : originConfig.get("api").urls;
        // Hosts and CDN URLs are defaulted independently: an item with urls but no ips keeps its
        // urls and gets only DEFAULT_CDN_URLS.
        if (apiUrls == null || apiUrls.isEmpty()) {
            Logger2.info(TAG, "checkAndUpdateCdnDomainsConfig: API hosts using default config");
            AllianceColdConfig.CdnConfigItem cdnConfigItem = originConfig.get("api");
            if (cdnConfigItem != null) {
                cdnConfigItem.urls = new ArrayList<>();
                cdnConfigItem.urls.addAll(DEFAULT_API_HOSTS);
            }
        }
        // default cdn config
        List<String> apiIps = originConfig.get("api") == null ? null : originConfig.get("api").ips;
        if (apiIps == null || apiIps.isEmpty()) {
            Logger2.info(TAG, "checkAndUpdateCdnDomainsConfig: API cdn using default config");
            AllianceColdConfig.CdnConfigItem cdnConfigItem = originConfig.get("api");
            if (cdnConfigItem != null) {
                cdnConfigItem.ips = new ArrayList<>();
                cdnConfigItem.ips.addAll(DEFAULT_CDN_URLS);
            }
        }

        List<String> whiteUrls = originConfig.get("white") == null ? null : originConfig.get("white").urls;

        // selectCountryConfig puts only an "api" key, so on this path a default "white" entry is
        // always added, with GLOBAL domain, one fixed host and the default CDN URL.
        if (whiteUrls == null || whiteUrls.isEmpty()) {
            Logger2.info(TAG, "checkAndUpdateCdnDomainsConfig: WHITE_HOST hosts using default config");
            AllianceColdConfig.CdnConfigItem cdnConfigItem = new AllianceColdConfig.CdnConfigItem();
            ArrayList<String> domains = new ArrayList<>();
            domains.add("GLOBAL");
            cdnConfigItem.domains = domains;
            ArrayList<String> urls = new ArrayList<>();
            urls.add("web-beta.test.example");
            cdnConfigItem.urls = urls;
            ArrayList<String> ips = new ArrayList<>();
            ips.add("https://cdn.example/livelist.json");
            cdnConfigItem.ips = ips;
            originConfig.put("white", cdnConfigItem);
        }

        return originConfig;
    }

    @NotNull
    public final Map<String, AllianceColdConfig.CdnConfigItem> selectCountryConfig(
            @Nullable AllianceColdConfig.CdnDomainsConfig config) {
        GeoInfo geoInfo = DeviceInfo.getInstance().geoInfo;
        // The country code is upper-cased to match domain entries. Without geo info or a code, the
        // device counts as "GLOBAL", which then matches GLOBAL items in the country check too.
        String country = geoInfo != null && geoInfo.countryCode != null ? geoInfo.countryCode.toUpperCase() : "GLOBAL";
        Map<String, AllianceColdConfig.CdnConfigItem> map = new ConcurrentHashMap<>();
        AllianceColdConfig.CdnConfigItem globalConfig = null;
        if (config.configs == null) {
            return map;
        }

        // Each item with non-empty urls whose domains contain the country is put under "api", so
        // with several matches the last one in the list wins. The last item listing GLOBAL is
        // likewise the one kept as globalConfig.
        for (AllianceColdConfig.CdnConfigItem it : config.configs) {
            if (it != null) {
                if (it.domains != null && it.domains.contains(country)) {
                    if (it.urls != null && !it.urls.isEmpty()) {
                        map.put("api", it);
                        Logger2.info(TAG, "getCurrentCountryConfig use " + country);
                    }
                }
            }
            if (it.domains != null && it.domains.contains("GLOBAL")) {
                globalConfig = it;
            }
        }

        // GLOBAL is the fallback only when no country item had urls, and it is used even if its
        // own urls are empty. For example, with country "BR" and items [{domains:[BR], urls:[]},
        // {domains:[GLOBAL], urls:[h]}], the BR item is skipped and the GLOBAL item becomes "api".
        if (map.isEmpty() && globalConfig != null) {
            map.put("api", globalConfig);
            Logger2.info(TAG, "getCurrentCountryConfig use Global");
        }
        return map;
    }

    public final void saveCurrentUsingHost(@NotNull Map<String, String> newUseConfig) {
        Logger2.debug(TAG, "saveCurrentUsingHost = " + newUseConfig);
        TaskExecutor.execute(new DispatchTask2(newUseConfig, 2));
    }

    /**
     * An empty map is ignored, so it never overwrites a previously saved host map. Failures are
     * only logged.
     */
    public static final void persistCurrentUsingHost(Map map) {
        try {
            if (!map.isEmpty()) {
                SpConfigStore.putString("alliance_sp_config", KEY_CURRENT_USING, new JSONObject(map).toString());
            }
        } catch (Exception e) {
            Logger2.exception(TAG, "saveCurrentUsingHost error", e);
        }
    }

    @NotNull
    public final Map<String, String> readCurrentUsingHost() {
        // Starting from an empty map means any read or parse failure still returns a non-null,
        // empty result.
        Map configMap = new ConcurrentHashMap();
        try {
            String json = SpConfigStore.getString("alliance_sp_config", KEY_CURRENT_USING, "");
            configMap = new ConcurrentHashMap(JsonMaps.toMap(json));
        } catch (Exception e) {
            Logger2.exception(TAG, "readCurrentUsingHost error", e);
        }

        Logger2.debug(TAG, "readCurrentUsingHost = " + configMap);
        return configMap;
    }

    public final void mergeCdnConfig(@Nullable AllianceColdConfig.CdnDomainsConfig config) {
        Logger2.debug(TAG, "saveHostConfigByCdn " + config);
        // A null or empty incoming list does nothing: nothing is merged and nothing is scheduled.
        List<AllianceColdConfig.CdnConfigItem> list = config == null ? null : config.configs;
        if (list != null && !list.isEmpty()) {
            AllianceColdConfig.CdnConfigItem cdnConfigItem =
                    NetIdcManager.INSTANCE.getCdnConfigMap().get("api");
            List<String> currentIps = cdnConfigItem == null ? null : cdnConfigItem.ips;
            // The current "api" IPs are appended to every incoming item, creating an ips list
            // where one is missing. For example, an item with ips [a] and current ips [b, c] ends
            // with [a, b, c]; duplicates are kept.
            if (currentIps != null && !currentIps.isEmpty() && config != null) {
                List<String> list2 = currentIps;
                if (config.configs != null) {
                    for (AllianceColdConfig.CdnConfigItem next : config.configs) {
                        if (next.ips == null) {
                            next.ips = new ArrayList<>();
                        }
                        List<String> list3 = next.ips;
                        if (list3 != null) {
                            list3.addAll(list2);
                        }
                    }
                }
            }
            // The config is scheduled even when there were no current IPs to merge into it.
            TaskExecutor.execute(new DispatchRunnable17(config, 1));
        }
    }
}
