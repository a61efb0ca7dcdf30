/*
 * Converts a LogStartResponse to and from JSON: parse copies the allow flag, extra, tokenId and
 * two endpoint string lists out of a JSONObject, and build writes them into a given or new
 * JSONObject. The two sides share defaults, so values that build leaves out read back unchanged
 * through parse.
 */
package com.kwai.network.core;

import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogStartResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogStartResponseCodec implements JsonCodec {
    @Override
    public void parse(DataRule jsonRule, JSONObject jsonObject) {
        LogStartResponse logStartResponse = (LogStartResponse) jsonRule;
        // A null object leaves every field as it was, including both lists, which are only
        // replaced when input is present.
        if (jsonObject != null) {
            logStartResponse.allow = jsonObject.optBoolean("allow");
            logStartResponse.extra = jsonObject.optString("extra");
            // A JSON null comes back from optString as the text of JSONObject.NULL, so it is
            // turned into an empty string instead of keeping that literal.
            if (JSONObject.NULL.toString().equals(logStartResponse.extra)) {
                logStartResponse.extra = "";
            }
            logStartResponse.tokenId = jsonObject.optString("tokenId");
            if (JSONObject.NULL.toString().equals(logStartResponse.tokenId)) {
                logStartResponse.tokenId = "";
            }
            // The list is always replaced with a new one, so an absent or non-array key yields an
            // empty list, not null.
            logStartResponse.appEndpointList = new ArrayList<>();
            JSONArray optJSONArray = jsonObject.optJSONArray("appEndpointList");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // Each element is converted to String, and null elements are added as null.
                    logStartResponse.appEndpointList.add(optJSONArray.isNull(i) ? null : optJSONArray.optString(i));
                }
            }
            logStartResponse.httpEndpointList = new ArrayList<>();
            JSONArray optJSONArray2 = jsonObject.optJSONArray("httpEndpointList");
            if (optJSONArray2 != null) {
                for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                    logStartResponse.httpEndpointList.add(optJSONArray2.isNull(i2) ? null : optJSONArray2.optString(i2));
                }
            }
        }
    }

    @Override
    public JSONObject build(DataRule jsonRule, JSONObject jSONObject) {
        LogStartResponse logStartResponse = (LogStartResponse) jsonRule;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only a true flag is written; parse reads a missing key as false, so the round trip
        // holds.
        if (logStartResponse.allow) {
            JsonUtils.putBoolean(jSONObject, "allow", logStartResponse.allow);
        }
        // Null and empty strings are omitted; parse reads a missing key back as an empty string.
        if (!(logStartResponse.extra == null || logStartResponse.extra.equals(""))) {
            JsonUtils.putString(jSONObject, "extra", logStartResponse.extra);
        }
        if (!(logStartResponse.tokenId == null || logStartResponse.tokenId.equals(""))) {
            JsonUtils.putString(jSONObject, "tokenId", logStartResponse.tokenId);
        }
        JsonUtils.putList(jSONObject, "appEndpointList", logStartResponse.appEndpointList);
        JsonUtils.putList(jSONObject, "httpEndpointList", logStartResponse.httpEndpointList);
        return jSONObject;
    }
}
