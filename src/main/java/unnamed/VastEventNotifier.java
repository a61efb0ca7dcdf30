/*
 * Groups two unrelated sets of static helpers behind a lazily created single instance. The colour
 * helpers blend two ARGB ints by converting each colour channel from sRGB to linear light,
 * interpolating, and converting back; alpha is interpolated directly. The notification helpers
 * pull tracker lists from a VastVideoConfig for progress, companion click, companion view, pause
 * and resume events. They send each tracker's content, together with VastManager's media URL for
 * that config, through VastTrackingSender and log every send. A null config or a null tracker list
 * sends nothing.
 */
package unnamed;

import android.util.Log;

import com.tp.vast.VastAbsoluteProgressTracker;
import com.tp.vast.VastCompanionAdConfig;
import com.tp.vast.VastFractionalProgressTracker;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;
import com.tp.vast.VastVideoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class VastEventNotifier {

    /**
     * sRGB decode: values up to 0.04045 use the linear segment and higher ones the 2.4 power
     * curve, so 0.5 maps to about 0.214.
     */
    public static float toLinear(float s) {
        return (s <= 0.04045f)
                ? s / 12.92f
                : (float) Math.pow((s + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of toLinear, so about 0.214 maps back to 0.5; the 0.0031308 threshold is where the
     * two segments meet.
     */
    public static float toSrgb(float l) {
        return (l <= 0.0031308f)
                ? l * 12.92f
                : (float) (1.055f * Math.pow(l, 1f / 2.4f) - 0.055f);
    }


    /**
     * A ratio of 0 or below returns start, and 1 or above returns end. Black 0xFF000000 to white
     * 0xFFFFFFFF at 0.5 gives linear 0.5 per channel, which is sRGB about 0.735, so 188 per
     * channel: 0xFFBCBCBC.
     */
    public static int blendColors(float ratio, int start, int end) {
        if (start == end || ratio <= 0f) return start;
        if (ratio >= 1f)  return end;

        float sA = ((start >> 24) & 0xFF) / 255f;
        float sR = toLinear(((start >> 16) & 0xFF) / 255f);
        float sG = toLinear(((start >>  8) & 0xFF) / 255f);
        float sB = toLinear(((start >>  0) & 0xFF) / 255f);

        float eA = ((end   >> 24) & 0xFF) / 255f;
        float eR = toLinear(((end   >> 16) & 0xFF) / 255f);
        float eG = toLinear(((end   >>  8) & 0xFF) / 255f);
        float eB = toLinear(((end   >>  0) & 0xFF) / 255f);


        float a = lerp(sA, eA, ratio);
        float r = lerp(sR, eR, ratio);
        float g = lerp(sG, eG, ratio);
        float b = lerp(sB, eB, ratio);


        r = toSrgb(r); g = toSrgb(g); b = toSrgb(b);

        // Masking keeps each rounded channel to 8 bits before packing it as ARGB.
        return  ((Math.round(a * 255f) & 0xFF) << 24) |
                ((Math.round(r * 255f) & 0xFF) << 16) |
                ((Math.round(g * 255f) & 0xFF) <<  8) |
                ((Math.round(b * 255f) & 0xFF));
    }

    private static float lerp(float start, float end, float fraction) {
        return (end - start) * fraction + start;
    }


    public VastEventNotifier() {
    }


    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static VastEventNotifier getInstance() {
        if (instance == null) {
            instance = new VastEventNotifier();
        }
        return instance;
    }

    /**
     * Index 0 sends only the first absolute tracker, 100 sends every complete tracker, and 25, 50
     * or 75 send the fractional trackers with that exact fraction; any other index sends nothing
     * beyond the log line.
     */
    public static void sendNotification(int progressIndex, VastVideoConfig config) {
        Log.i("InnerVastNotification", "sendProgressNotification = " + progressIndex);
        if (config != null) {
            if (progressIndex == 0) {
                ArrayList <VastAbsoluteProgressTracker> absoluteTrackers = config.getAbsoluteTrackers();
                if (absoluteTrackers != null && absoluteTrackers.size() > 0) {
                    Log.i("InnerVastNotification", "sendProgressNotification start = " + absoluteTrackers.get(0).getContent());
                    VastTrackingSender.send(absoluteTrackers.get(0).getContent(), VastManager.getVastNetworkMediaUrl(config));
                }
            } else if (progressIndex == 100) {
                ArrayList <VastTracker> completeTrackers = config.getCompleteTrackers();
                if (completeTrackers != null) {
                    for (int i = 0; i < completeTrackers.size(); i++) {
                        Log.i("InnerVastNotification", "sendProgressNotification complete i = " + i + " url = " + completeTrackers.get(i).getContent());
                        VastTrackingSender.send(completeTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(config));
                    }
                }
            } else {
                ArrayList <VastFractionalProgressTracker> fractionalTrackers = config.getFractionalTrackers();
                if (fractionalTrackers != null && fractionalTrackers.size() > 0) {
                    // The size checks require at least one, two or three fractional trackers for
                    // 25, 50 and 75, even though the scan below looks at the whole list.
                    if (progressIndex == 25 && fractionalTrackers.size() > 0) {
                        sendFractionalTrackers(0.25f, fractionalTrackers, config);
                    } else if (progressIndex == 50 && fractionalTrackers.size() > 1) {
                        sendFractionalTrackers(0.5f, fractionalTrackers, config);
                    } else if (progressIndex == 75 && fractionalTrackers.size() > 2) {
                        sendFractionalTrackers(0.75f, fractionalTrackers, config);
                    }
                }
            }
        }
    }

    /**
     * Sends every non-null tracker whose fraction equals trackingFraction exactly, so duplicates
     * all fire and a stored fraction of 0.2501 would not match 0.25.
     */
    public static void sendFractionalTrackers(float trackingFraction, ArrayList <VastFractionalProgressTracker> fractionalTrackers, VastVideoConfig config) {
        for (int i = 0; i < fractionalTrackers.size(); i++) {
            VastFractionalProgressTracker trackerAtIndex = fractionalTrackers.get(i);
            if (trackerAtIndex != null && trackerAtIndex.getTrackingFraction() == trackingFraction) {
                Log.i("InnerVastNotification", "sendProgressNotification " + trackerAtIndex.getTrackingFraction() + " = " + trackerAtIndex.getContent());
                VastTrackingSender.send(trackerAtIndex.getContent(), VastManager.getVastNetworkMediaUrl(config));
            }
        }
    }

    /**
     * Sends each click tracker of each non-null companion; companions are visited in the Set's
     * iteration order.
     */
    public static void sendCompanionClickNotification(VastVideoConfig config) {
        if (config != null) {
            Set <VastCompanionAdConfig> companionAds = config.getVastCompanionAdConfigs();
            if (companionAds != null) {
                for (VastCompanionAdConfig companion : companionAds) {
                    if (companion != null) {
                        List <VastTracker> companionClicks = companion.getClickTrackers();
                        if (companionClicks != null) {
                            for (int i = 0; i < companionClicks.size(); i++) {
                                Log.i("InnerVastNotification", "sendCompanionClickNotification companionClick i = " + i + " url = " + companionClicks.get(i).getContent());
                                VastTrackingSender.send(companionClicks.get(i).getContent(), VastManager.getVastNetworkMediaUrl(config));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same walk as the click helper, but over each companion's creative view trackers.
     */
    public static void sendCompanionImpNotification(VastVideoConfig config) {
        if (config != null) {
            Set <VastCompanionAdConfig> companionAds = config.getVastCompanionAdConfigs();
            if (companionAds != null) {
                for (VastCompanionAdConfig companion : companionAds) {
                    if (companion != null) {
                        List <VastTracker> companionImps = companion.getCreativeViewTrackers();
                        if (companionImps != null) {
                            for (int i = 0; i < companionImps.size(); i++) {
                                Log.i("InnerVastNotification", "sendCompanionImpNotification companionImp i = " + i + " url = " + companionImps.get(i).getContent());
                                VastTrackingSender.send(companionImps.get(i).getContent(), VastManager.getVastNetworkMediaUrl(config));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends every pause tracker in list order.
     */
    public static void sendPauseNotification(VastVideoConfig config) {
        if (config != null) {
            ArrayList <VastTracker> pauseTrackers = config.getPauseTrackers();
            if (pauseTrackers != null) {
                for (int i = 0; i < pauseTrackers.size(); i++) {
                    Log.i("InnerVastNotification", "sendPauseNotification pause i = " + i + " url = " + pauseTrackers.get(i).getContent());
                    VastTrackingSender.send(pauseTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(config));
                }
            }
        }
    }

    /**
     * Sends every resume tracker in list order.
     */
    public static void sendResumeNotification(VastVideoConfig config) {
        if (config != null) {
            ArrayList <VastTracker> resumeTrackers = config.getResumeTrackers();
            if (resumeTrackers != null) {
                for (int i = 0; i < resumeTrackers.size(); i++) {
                    Log.i("InnerVastNotification", "sendResumeNotification resume i = " + i + " url = " + resumeTrackers.get(i).getContent());
                    VastTrackingSender.send(resumeTrackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(config));
                }
            }
        }
    }

    /**
     * Filled by getInstance on its first call; null until then.
     */
    public static VastEventNotifier instance;
}
