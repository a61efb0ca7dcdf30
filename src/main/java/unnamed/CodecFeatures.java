/*
 * Answers two codec questions: whether a named feature has any supported entry in the shared
 * feature registry, and whether a format's sample MIME type is one of eight fixed text subtitle
 * types.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class CodecFeatures {
    public static boolean isFeatureSupported(@NonNull String feature) {
        // reading the constant initializes its class before the feature set is queried
        FeatureRegistry.Feature defaultFeature = FeatureConstants.DEFAULT;
        Collection features = Collections.unmodifiableSet(FeatureRegistry.features);
        boolean res = false;

        // Several registry entries may share a name; all are gathered so that any one of them
        // being supported is enough for a true result.
        Set<FeatureInfo> featureData = new HashSet<>();
        for (FeatureInfo info : (Collection<FeatureInfo>) features) {
            if (info.getName().equals(feature)) {
                featureData.add(info);
            }
        }
        if (!featureData.isEmpty()) {
            for (FeatureInfo featureInfo : featureData) {
                boolean isSupported = featureInfo.isSupported();
                if (isSupported) {
                    res = true;
                    break;
                }
            }
        } else {
            // A name with no entry at all is reported and then treated as unsupported, so the
            // method returns false.
            ErrorReporter.report("Unknown feature ".concat(feature));
        }

        return res;
    }

    public boolean isTextSubtitleFormat(androidx.media3.common.h format) {
        // A null MIME type matches none of the strings, so the result is false.
        String sampleMimeType = format.m;
        return Objects.equals(sampleMimeType, "text/x-ssa")
                || Objects.equals(sampleMimeType, "text/vtt")
                || Objects.equals(sampleMimeType, "application/x-mp4-vtt")
                || Objects.equals(sampleMimeType, "application/x-subrip")
                || Objects.equals(sampleMimeType, "application/x-quicktime-tx3g")
                || Objects.equals(sampleMimeType, "application/pgs")
                || Objects.equals(sampleMimeType, "application/dvbsubs")
                || Objects.equals(sampleMimeType, "application/ttml+xml");
    }
}
