/*
 * Maps a KNAdInfo to and from JSON. fromJson fills the bean's ids, type fields, price, llsid, pack
 * info and tracking list from a JSONObject. toJson writes them back, leaving out zero numbers and
 * empty strings. Nested KNPackInfo and AdTrackInfo objects parse themselves and are written by
 * JsonUtils.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.AdTrackInfo;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNPackInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KNAdInfoJsonParser implements DataRuleParser {

  @Override
  public void fromJson(DataRule rule, JSONObject object) {
    KNAdInfo bean = (KNAdInfo) rule;
    // A null object leaves the bean untouched, including any pack info and tracking list it
    // already had.
    if (object == null) {
      return;
    }
    // Missing or non-numeric keys read as 0 through optLong and optInt.
    bean.campaignId = object.optLong("campaignId");
    bean.unitId = object.optLong("unitId");
    bean.creativeId = object.optLong("creativeId");
    bean.knAdType = object.optInt("knAdType");
    bean.sourceType = object.optInt("sourceType");

    bean.price = object.optString("price");
    // A JSON null comes back from optString as the text "null", so it is cleared to "". A real
    // string "null" is cleared the same way, and a missing key already gives "".
    if (JSONObject.NULL.toString().equals(bean.price)) {
      bean.price = "";
    }
    // A fresh KNPackInfo is always attached, even when the key is absent and parseJson receives
    // null.
    bean.knPackInfo = new KNPackInfo();
    bean.knPackInfo.parseJson(object.optJSONObject("knPackInfo"));
    bean.adTrackInfo = new ArrayList<AdTrackInfo>();
    JSONArray adTrackInfoArr = object.optJSONArray("adTrackInfo");
    if (adTrackInfoArr != null) {
      for (int i = 0; i < adTrackInfoArr.length(); i++) {
        AdTrackInfo adTrackInfo = new AdTrackInfo();
        // optJSONObject yields null for an entry that is not an object, and that entry still adds
        // an AdTrackInfo to the list.
        adTrackInfo.parseJson(adTrackInfoArr.optJSONObject(i));
        bean.adTrackInfo.add(adTrackInfo);
      }
    }
    bean.llsid = object.optString("llsid");
    if (JSONObject.NULL.toString().equals(bean.llsid)) {
      bean.llsid = "";
    }
  }

  @Override
  public JSONObject toJson(DataRule rule, JSONObject object) {
    KNAdInfo bean = (KNAdInfo) rule;
    if (object == null) {
      object = new JSONObject();
    }
    // Zero values are left out, which round-trips because fromJson reads a missing key back as 0.
    if (bean.campaignId != 0) {
      JsonUtils.putLong(object, "campaignId", bean.campaignId);
    }
    if (bean.unitId != 0) {
      JsonUtils.putLong(object, "unitId", bean.unitId);
    }
    if (bean.creativeId != 0) {
      JsonUtils.putLong(object, "creativeId", bean.creativeId);
    }
    if (bean.knAdType != 0) {
      JsonUtils.putInt(object, "knAdType", bean.knAdType);
    }
    if (bean.sourceType != 0) {
      JsonUtils.putInt(object, "sourceType", bean.sourceType);
    }
    if (bean.price != null && !bean.price.equals("")) {
      JsonUtils.putString(object, "price", bean.price);
    }
    JsonUtils.putSerializable(object, "knPackInfo", bean.knPackInfo);
    JsonUtils.putList(object, "adTrackInfo", bean.adTrackInfo);
    if (bean.llsid != null && !bean.llsid.equals("")) {
      JsonUtils.putString(object, "llsid", bean.llsid);
    }
    return object;
  }
}
