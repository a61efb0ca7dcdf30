/*
 * Converts the uploadToken field between a JSON object and a LogUploadTokenResponse, casting the
 * DataRule argument to that type in both directions.
 */
package com.kwai.network.core;

import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogUploadTokenResponse;

import org.json.JSONObject;

public class LogUploadTokenParser implements DataRuleParser {

    @Override
    public void parseResponse(DataRule dataRule, JSONObject jsonObject) {
        LogUploadTokenResponse uploadTokenResponse = (LogUploadTokenResponse) dataRule;
        if (jsonObject != null) {
            // optString gives "" for a missing key and the text "null" for a JSON null; the check
            // maps the latter to "", so both give an empty token. A null jsonObject leaves the
            // token unchanged.
            uploadTokenResponse.uploadToken = jsonObject.optString("uploadToken");
            if (JSONObject.NULL.toString().equals(uploadTokenResponse.uploadToken)) {
                uploadTokenResponse.uploadToken = "";
            }
        }
    }

    @Override
    public JSONObject toJson(DataRule dataRule, JSONObject jsonObject) {
        LogUploadTokenResponse uploadTokenResponse = (LogUploadTokenResponse) dataRule;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null or empty tokens are left out, so writing an empty token yields an object without
        // the key rather than an empty string.
        if (uploadTokenResponse.uploadToken != null && !uploadTokenResponse.uploadToken.equals("")) {
            JsonUtils.putString(jsonObject, "uploadToken", uploadTokenResponse.uploadToken);
        }
        return jsonObject;
    }
}
