/*
 * Copies the five integer upload settings of an ObiwanConfig.LogConfig between the config and
 * JSON: retry count, retry delay, timeout, check interval and maximum upload file size. A value of
 * 0 means unset in both directions, so reading back a serialized config gives the same numbers.
 */
package com.kwai.network.core;

import com.kwai.network.library.log.obiwan.obiwan.upload.retrieve.azeroth.ObiwanConfig;

import org.json.JSONObject;

public class LogConfigJsonParser implements DataRuleParser {
    @Override // com.kwai.network.core.DataRuleParser
    public void parseFrom(DataRule dataRule, JSONObject jSONObject) {
        ObiwanConfig.LogConfig logConfig = (ObiwanConfig.LogConfig) dataRule;
        if (jSONObject != null) {
            logConfig.retryCount = jSONObject.optInt("retryCount");
            logConfig.retryDelay = jSONObject.optInt("retryDelay");
            logConfig.timeout = jSONObject.optInt("timeout");
            logConfig.checkInterval = jSONObject.optInt("checkInterval");
            logConfig.maxUploadFileSize = jSONObject.optInt("maxUploadFileSize");
        }
    }

    @Override // com.kwai.network.core.DataRuleParser
    public JSONObject serialize(DataRule dataRule, JSONObject jSONObject) {
        ObiwanConfig.LogConfig logConfig = (ObiwanConfig.LogConfig) dataRule;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = logConfig.retryCount;
        if (i != 0) {
            JsonUtils.putInt(jSONObject, "retryCount", i);
        }
        int i2 = logConfig.retryDelay;
        if (i2 != 0) {
            JsonUtils.putInt(jSONObject, "retryDelay", i2);
        }
        int i3 = logConfig.timeout;
        if (i3 != 0) {
            JsonUtils.putInt(jSONObject, "timeout", i3);
        }
        int i4 = logConfig.checkInterval;
        if (i4 != 0) {
            JsonUtils.putInt(jSONObject, "checkInterval", i4);
        }
        int i5 = logConfig.maxUploadFileSize;
        if (i5 != 0) {
            JsonUtils.putInt(jSONObject, "maxUploadFileSize", i5);
        }
        return jSONObject;
    }
}
