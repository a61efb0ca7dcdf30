/*
 * Converts a DataCheckRuleMap to and from JSON. parseJson fills commonRules from the "commonRules"
 * object and checkPointRules from the "checkPoint" object, with one CheckPointRuleMap per key.
 * toJson writes the same two maps back under the same keys, so a parsed map round-trips.
 */
package com.kwai.network.core;

import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap;
import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class DataCheckRuleParser implements DataRuleParser {

    @Override
    public void parseJson(DataRule obj, JSONObject json) {
        DataCheckRuleMap dataCheckRuleMap = (DataCheckRuleMap) obj;
        if (json != null) {
            JSONObject jsonObject = json.optJSONObject("commonRules");
            dataCheckRuleMap.commonRules = new HashMap<>();
            Iterator<String> commonIterator = (jsonObject != null ? jsonObject : new JSONObject()).keys();//这个方法是可以直接将json中所有的key返回给一个迭代器里面
            while (commonIterator.hasNext()) {//hasNext() 如果仍有元素可以迭代，则返回 true
                String mKey=commonIterator.next();//返回迭代中的下一个元素。key
                // An entry that fails to parse is skipped, so one bad rule does not drop the rest
                // of the section.
                try {
                    JsonParsable commonPointRuleMap = new CheckPointRuleMap();
                    commonPointRuleMap.parseJson(jsonObject.optJSONObject(mKey));
                    ((HashMap) dataCheckRuleMap.commonRules).put(mKey, commonPointRuleMap);
                } catch (Exception unused) { }
            }

            // The JSON key "checkPoint" differs from the field name checkPointRules; toJson uses
            // the same key, so both directions agree.
            jsonObject = json.optJSONObject("checkPoint");
            dataCheckRuleMap.checkPointRules = new HashMap<>();
            Iterator<String> checkPointIterator = (jsonObject != null ? jsonObject : new JSONObject()).keys();
            while (checkPointIterator.hasNext()) {
                String mKey=checkPointIterator.next();
                try {
                    JsonParsable checkPointRuleMap = new CheckPointRuleMap();
                    checkPointRuleMap.parseJson(jsonObject.optJSONObject(mKey));
                    ((HashMap) dataCheckRuleMap.checkPointRules).put(mKey, checkPointRuleMap);
                } catch (Exception unused) { }
            }
        }
    }

    @Override
    public JSONObject toJson(DataRule obj, JSONObject json) {
        DataCheckRuleMap dataCheckRuleMap = (DataCheckRuleMap) obj;
        // A null argument gets a fresh object; otherwise the maps are written into the caller's
        // object, and that same object is returned.
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putMap(json, "commonRules", dataCheckRuleMap.commonRules);
        JsonUtils.putMap(json, "checkPoint", dataCheckRuleMap.checkPointRules);
        return json;
    }
}
