/*
 * Reads and writes an ObiwanConfig as JSON, with a "config" object for log settings and a
 * "taskList" array of tasks.
 */
package com.kwai.network.core;

import com.kwai.network.library.log.obiwan.obiwan.upload.retrieve.azeroth.ObiwanConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObiwanConfigSerializer implements DataRuleParser {

    @Override
    public void parse(DataRule rule, JSONObject json) {
        ObiwanConfig config = (ObiwanConfig) rule;
        // A null object leaves the config untouched. Otherwise the log config and task list are
        // replaced with fresh ones, even when those keys are missing.
        if (json != null) {
            config.logConfig = new ObiwanConfig.LogConfig();
            config.logConfig.parseJson(json.optJSONObject("config"));
            config.taskList = new ArrayList();
            JSONArray taskListObj = json.optJSONArray("taskList");
            if (taskListObj != null) {
                for (int i = 0; i < taskListObj.length(); i++) {
                    ObiwanConfig.Task task = new ObiwanConfig.Task();
                    // An entry that is not an object reaches parseJson as null.
                    task.parseJson(taskListObj.optJSONObject(i));
                    ((List) config.taskList).add(task);
                }
            }

        }
    }

    @Override
    public JSONObject serialize(DataRule rule, JSONObject json) {
        ObiwanConfig config = (ObiwanConfig) rule;
        // Writes into the given object when there is one, creates one otherwise, and returns it.
        if (json == null) {
            json = new JSONObject();
        }

        JsonUtils.putSerializable(json, "config", config.logConfig);
        JsonUtils.putList(json, "taskList", config.taskList);
        return json;
    }

}
