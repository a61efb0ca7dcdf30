/*
 * Resolves the sampling ratio for a custom log event from three sources in priority order: the
 * server-provided eventConfig, then the static localRatios map, then the caller's default.
 */
package com.kwai.network.core;

import com.kwai.network.library.customLogger.intenal.CustomEventRation;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomLoggerConfig {
    public static final CustomLoggerConfig INSTANCE = new CustomLoggerConfig();

    @Nullable
    public static CustomEventRation eventConfig;

   public static final HashMap<String, Double> localRatios = new HashMap<>();


    /**
     * A ratio is used only if it is present and within 0 to 1 inclusive; otherwise the next source
     * is tried. For example, a server ratio of 1.5 is rejected and a local ratio of 0.3 is
     * returned instead. With no valid local entry, defaultRatio is returned unchecked.
     */
    public final float getRatio(@NotNull String customEventId, float defaultRatio) {

        // A missing eventConfig or ratio map gives null here, which falls through to the local
        // lookup.
        Double eventRation = eventConfig != null && eventConfig.eventRatios != null
                ? eventConfig.eventRatios.get(customEventId) : null;  //后台配置的采样率
        double eventRationDouble;

        if (eventRation != null && (eventRationDouble = eventRation) >= 0
                && eventRationDouble <= 1) {
            AppItem.info("CustomLoggerConfig", "getRationByKey eventID:" + customEventId + " ration:" + eventRationDouble);
            return (float) eventRationDouble;
        }

        Double localEventRation = localRatios.get(customEventId); //本地配置的采样率
        double localEventRationDouble;
        if (localEventRation != null && (localEventRationDouble = localEventRation) >= 0 && localEventRationDouble <= 1) {
            AppItem.info("CustomLoggerConfig", "getLocalRationByKey eventID:" + customEventId + " ration:" + localEventRation + " ");
            return (float) localEventRationDouble;
        }

        AppItem.info("CustomLoggerConfig", "getDefaultRatio eventID:" + customEventId + " ration:" + defaultRatio + " ");
        return defaultRatio;
    }


}
