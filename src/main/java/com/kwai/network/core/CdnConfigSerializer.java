/*
 * Converts a CDN config item to and from JSON: the "country" array maps to domains, "hosts" to
 * urls and "cdn" to ips, in both directions.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CdnConfigSerializer implements DataRuleParser {

    @Override
    public void parseJson(DataRule dataRule, JSONObject json) {
        // The cast throws ClassCastException for any other DataRule type.
        AllianceColdConfig.CdnConfigItem cdnConfigItem = (AllianceColdConfig.CdnConfigItem) dataRule;
        // A null json leaves the item unchanged; otherwise all three lists are replaced, and a
        // missing or non-array key yields an empty list instead of keeping the old entries.
        if (json != null) {
            cdnConfigItem.domains = new ArrayList<>();
            JSONArray jsonArr = json.optJSONArray("country");
            if (jsonArr != null) {
                for (int i = 0; i < jsonArr.length(); ++i) {
                    // A JSON null element is added as null, any other element as its text.
                    String value = jsonArr.isNull(i) ? null : jsonArr.optString(i);
                    cdnConfigItem.domains.add(value);
                }
            }
            cdnConfigItem.urls = new ArrayList<>();
            jsonArr = json.optJSONArray("hosts");
            if (jsonArr != null) {
                for (int i = 0; i < jsonArr.length(); ++i) {
                    String value = jsonArr.isNull(i) ? null : jsonArr.optString(i);
                    cdnConfigItem.urls.add(value);
                }
            }
            cdnConfigItem.ips = new ArrayList<>();
            jsonArr = json.optJSONArray("cdn");
            if (jsonArr != null) {
                for (int i = 0; i < jsonArr.length(); ++i) {
                    String value = jsonArr.isNull(i) ? null : jsonArr.optString(i);
                    cdnConfigItem.ips.add(value);
                }
            }
        }
    }

    @Override
    public JSONObject toJson(DataRule dataRule, JSONObject json) {
        AllianceColdConfig.CdnConfigItem cdnConfigItem = (AllianceColdConfig.CdnConfigItem) dataRule;
        // A null target gets a fresh object; a given one is filled in place and returned, and
        // these three keys are overwritten.
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putList(json, "country", cdnConfigItem.domains);
        JsonUtils.putList(json, "hosts", cdnConfigItem.urls);
        JsonUtils.putList(json, "cdn", cdnConfigItem.ips);
        return json;
    }
}
