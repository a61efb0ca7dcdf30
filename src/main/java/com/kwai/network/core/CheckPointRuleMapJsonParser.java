/*
 * Converts a CheckPointRuleMap to and from JSON. parse fills checkRate, appendScript and a new map
 * of ReportCheckDataRule objects keyed by the names in the "ruleMap" object. toJson writes the
 * same three fields back. Both methods cast the DataRule argument to CheckPointRuleMap, so any
 * other rule type fails with a ClassCastException.
 */
package com.kwai.network.core;

import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap;
import com.kwai.network.library.datamonitor.bean.ReportCheckDataRule;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class CheckPointRuleMapJsonParser implements DataRuleParser {
    @Override
    public void parse(DataRule dataRule, JSONObject json) {
        CheckPointRuleMap checkPointRuleMap = (CheckPointRuleMap) dataRule;
        if (json != null) {
            // checkRate falls back to 1.0 when the key is missing or its value is not a number.
            checkPointRuleMap.checkRate = json.optDouble("checkRate", Double.valueOf("1.0").doubleValue());
            checkPointRuleMap.appendScript = json.optString("appendScript");
            // An appendScript whose text equals JSONObject.NULL's text, as a JSON null read with
            // optString gives, is stored as an empty string.
            if (JSONObject.NULL.toString().equals(checkPointRuleMap.appendScript)) {
                checkPointRuleMap.appendScript = "";
            }
            JSONObject ruleMapJson = json.optJSONObject("ruleMap");
            if (ruleMapJson == null) {
                ruleMapJson = new JSONObject();
            }
            // A new map replaces the old one, so parsing again never merges with earlier rules,
            // and a missing ruleMap leaves an empty map.
            checkPointRuleMap.ruleMap = new HashMap<>();
            Iterator<String> it = ruleMapJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Each key is parsed on its own, so one rule that throws is dropped while the
                // others still load.
                try {
                    ReportCheckDataRule reportCheckDataRule = new ReportCheckDataRule();
                    reportCheckDataRule.parseJson(ruleMapJson.optJSONObject(key));
                    ((HashMap) checkPointRuleMap.ruleMap).put(key, reportCheckDataRule);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public JSONObject toJson(DataRule dataRule, JSONObject json) {
        CheckPointRuleMap checkPointRuleMap = (CheckPointRuleMap) dataRule;
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putDouble(json, "checkRate", checkPointRuleMap.checkRate);
        String appendScript = checkPointRuleMap.appendScript;
        // A null or empty appendScript is left out of the output, which matches how parse turns a
        // JSON null into "".
        if (appendScript != null && !appendScript.equals("")) {
            JsonUtils.putString(json, "appendScript", checkPointRuleMap.appendScript);
        }
        JsonUtils.putMap(json, "ruleMap", checkPointRuleMap.ruleMap);
        return json;
    }
}
