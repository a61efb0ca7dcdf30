/*
 * Copies StartExtra fields between the object and JSON: cmd, pathList, dateRangeList and
 * networkType.
 */
package com.kwai.network.core;

import com.kwai.network.library.log.obiwan.obiwan.upload.model.StartExtra;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartExtraJsonParser implements DataRuleParser {
    @Override
    public void parseExtra(DataRule dataRule, JSONObject jSONObject) {
        StartExtra startExtra = (StartExtra) dataRule;
        if (jSONObject == null) {
            return;
        }
        startExtra.cmd = jSONObject.optString("cmd");
        if (JSONObject.NULL.toString().equals(startExtra.cmd)) {
            startExtra.cmd = "";
        }
        // Both lists are always replaced with new lists, even when the key is absent, so old
        // entries are dropped.
        startExtra.pathList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray("pathList");
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Null array entries are kept as null. Other entries are read as strings.
                startExtra.pathList.add(optJSONArray.isNull(i) ? null : optJSONArray.optString(i));
            }
        }
        startExtra.dateRangeList = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray("dateRangeList");
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                // A non-numeric entry becomes 0 through optLong.
                startExtra.dateRangeList.add(optJSONArray2.optLong(i2));
            }
        }
        startExtra.networkType = jSONObject.optInt("networkType");
    }

    @Override
    public JSONObject toJson(DataRule dataRule, JSONObject jSONObject) {
        StartExtra startExtra = (StartExtra) dataRule;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = startExtra.cmd;
        if (str != null && !str.equals("")) {
            JsonUtils.putString(jSONObject, "cmd", startExtra.cmd);
        }
        JsonUtils.putList(jSONObject, "pathList", startExtra.pathList);
        JsonUtils.putList(jSONObject, "dateRangeList", startExtra.dateRangeList);
        int i = startExtra.networkType;
        if (i != 0) {
            JsonUtils.putInt(jSONObject, "networkType", i);
        }
        return jSONObject;
    }
}
