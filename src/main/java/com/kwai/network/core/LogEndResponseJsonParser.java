/*
 * Maps the LogEndResponse field b to and from the JSON key "mFileDownloadUrl". Reading treats a
 * JSON null or the text "null" as "", and a null input object leaves the bean as is. Writing omits
 * a null or empty value and creates a new object when none is given.
 */
package com.kwai.network.core;

import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogEndResponse;

import org.json.JSONObject;

public class LogEndResponseJsonParser implements DataRuleParser {

  @Override
  public void fromJson(DataRule rule, JSONObject object) {
    LogEndResponse bean = (LogEndResponse) rule;
    if (object == null) {
      return;
    }
    bean.b = object.optString("mFileDownloadUrl");
    if (JSONObject.NULL.toString().equals(bean.b)) {
      bean.b = "";
    }
  }

  @Override
  public JSONObject toJson(DataRule rule, JSONObject object) {
    LogEndResponse bean = (LogEndResponse) rule;
    if (object == null) {
      object = new JSONObject();
    }
    if (bean.b != null && !bean.b.equals("")) {
      JsonUtils.putString(object, "mFileDownloadUrl", bean.b);
    }
    return object;
  }
}
