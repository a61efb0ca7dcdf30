/*
 * One Serializable key/value entry with a sampling rate and a minimum SDK version string, held in
 * public fields with a no-arg constructor.
 */
package com.kwai.network.framework.adCommon.model.config;

import androidx.annotation.Keep;

import com.kwai.network.core.RoundRectUtils;

import java.io.Serializable;

@Keep
public class NeoDslConfig extends RoundRectUtils implements Serializable {

    private static final long serialVersionUID = -1505311950966650679L;

    public String key;

    public String value;

    // 概率
    public double sampling_rate;

    // 最小有效 sdkVersion
    public String min_sdk_version;

    @Keep
    public NeoDslConfig() {
    }
}
