/*
 * Serializable data holders for startup configuration: a latest version string, a list of
 * NeoDslConfig entries, and CDN settings made of a timeout and a domain list. Every class has
 * public fields and a public no-arg constructor, and the @Keep annotations stop code shrinkers
 * from removing them.
 */
package com.kwai.network.framework.adCommon.model.config;

import androidx.annotation.Keep;

import com.kwai.network.core.RoundRectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联盟冷启动接口获取到的数据实体类
 */
@Keep
public class AllianceColdConfig extends RoundRectUtils implements Serializable {

    // cdn domains sp
    public static final String KEY_SP_CONFIG_CDN_DOMAINS = "key_alliance_sp_cdn_domains_config";

    /**
     * String keys; no code in this class reads either of them.
     */
    public static final String KEY_SP_CONFIG = "key_alliance_sp_config";

    private static final long serialVersionUID = -1505311950966650689L;
    public String latest_sdk_version;
    // 用于DSL升级生效的维度
    public List<NeoDslConfig> neo_dsl_configs;

    public CdnDomainsConfig cdn_domains_config;

    @Keep
    public AllianceColdConfig() {
    }

    public static class CdnDomainsConfig extends RoundRectUtils implements Serializable {
        public int timeout;

        /**
         * Raw ArrayList, so element types are not checked at compile time.
         */
        public ArrayList domains;

        @Keep
        public CdnDomainsConfig() {
        }
    }

    /**
     * Not referenced by any field of the outer class.
     */
    public static class CdnConfigItem extends RoundRectUtils implements Serializable {
        public ArrayList domains;

        public ArrayList ips;

        public ArrayList urls;

        @Keep
        public CdnConfigItem() {
        }
    }
}
