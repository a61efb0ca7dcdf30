/*
 * Resolves path names that start with "AdFeatureEnv." into nodes that read click data and the root
 * view size from UserAdDataCenter's static fields. evaluate switches on the stored key each time
 * it runs, so results reflect the data center's current contents, and unknown keys give null.
 */
package com.kwai.network.core;

import com.kwai.network.feature.reward.model.UserAdDataCenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

public class AdFeatureEnvEvaluator extends PathNode {

    public static final PathResolver factory = new PathResolver() {
        @Override
        public PathNode resolve(String name) {
            // The prefix is 13 characters, so the length test requires a non-empty remainder; for
            // "AdFeatureEnv.clickInfos.size" the key becomes "clickInfos" and the text after the
            // second dot plays no part in evaluation.
            if (name.startsWith("AdFeatureEnv.") && name.length() > 13) {
                String nameAfterPrefix = name.substring(13);
                int index = nameAfterPrefix.indexOf('.');
                if (index < 0) {
                    return new AdFeatureEnvEvaluator(name, nameAfterPrefix);
                }
                String key = nameAfterPrefix.substring(0, index);
                String subKey = nameAfterPrefix.substring(index + 1);
                return new AdFeatureEnvEvaluator(name, key);
            }
            return null;
        }

        @Override
        public int priority() {
            return 31;
        }
    };

    public final String key;

    public AdFeatureEnvEvaluator(String path, String key) {
        super(path);
        this.key = key;
    }

    @Override
    public Object evaluate(EvalContext context, Object baseObj) {
        switch (key) {
            // Builds a new list holding only the clicks whose view name is non-null, in the order
            // the values list gives them.
            case "filterClickInfos":
                CacheMap<Integer, UserAdDataCenter.ClickInfo> clickInfoMap = UserAdDataCenter.clickInfos;
                List<UserAdDataCenter.ClickInfo> clickInfoList = new ArrayList<>();
                for (UserAdDataCenter.ClickInfo clickInfo : CollectionUtils.toList(UserAdDataCenter.clickInfos.values())) {
                    if (clickInfo.getViewName() != null) {
                        clickInfoList.add(clickInfo);
                    }
                }
                return clickInfoList;
            case "clickInfos":
                return CollectionUtils.toList(UserAdDataCenter.clickInfos.values());
            case "rootViewSize":
                return UserAdDataCenter.rootViewSize;
            default:
                return null;
        }
    }

}
