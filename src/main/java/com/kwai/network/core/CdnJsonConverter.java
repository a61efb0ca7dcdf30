/*
 * Reads and writes the url of a CDN entry to and from JSON under the "url" key, for the
 * DataRuleParser contract.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.KNPackInfo;

import org.json.JSONObject;

public class CdnJsonConverter implements DataRuleParser {

  @Override
  public void fromJson(DataRule dataRule, JSONObject jSONObject) {
    KNPackInfo.VideoInfo.CDN cdn = (KNPackInfo.VideoInfo.CDN) dataRule;
    // A null JSON object leaves the CDN entry unchanged.
    if (jSONObject == null) {
      return;
    }

    cdn.url = jSONObject.optString("url");
    // The text "null", which is JSONObject.NULL's string form, is turned into an empty url.
    if (JSONObject.NULL.toString().equals(cdn.url)) {
      cdn.url = "";
    }
  }

  @Override
  public JSONObject toJson(DataRule dataRule, JSONObject jSONObject) {
    KNPackInfo.VideoInfo.CDN cdn = (KNPackInfo.VideoInfo.CDN) dataRule;
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    String str = cdn.url;
    // Null or empty urls are left out of the output. A null target object has already been
    // replaced with a new one, so a JSONObject is always returned.
    if (!(str == null || str.equals(""))) {
      JsonUtils.putString(jSONObject, "url", cdn.url);
    }
    return jSONObject;
  }
}
