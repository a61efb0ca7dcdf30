/*
 * Wraps a TriggerOperator built from the config and the ad data, and answers trigger lookups by
 * integer type.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class TriggerRegistry {

    @Nullable
    public Map<Integer, AnimatorController> triggers;
    @NonNull
    public final TriggerOperator triggerOperator;
    @NonNull
    public final TriggerConfig config;

    public TriggerRegistry(@NonNull TriggerConfig config, @NonNull AdTemplate data) {
        this.config = config;
        this.triggerOperator = new TriggerOperator(config, data);
    }

    /**
     * An unknown type counts as not triggered.
     */
    public boolean isTriggered(int type) {
        Trigger trigger = getTrigger(type);
        if (trigger != null) {
            return trigger.isTriggered();
        }
        return false;
    }

    /**
     * Only keys present in the operator's trigger map return a trigger. Any other type logs a
     * warning and returns null.
     */
    @Nullable
    public Trigger getTrigger(int type) {
        if (triggerOperator.triggers.containsKey(type)) {
            return triggerOperator.triggers.get(type);
        }
        AppItem.warn("ADBrowserLogger", "ADBaseTriggerOperator\u89e6\u53d1\u5668\u4e2d\u6ca1\u6709\u8fd9\u4e2akey: " + type);
        return null;
    }
}
