/*
 * Holds a prewarm request: a target package, a referrer, extra query parameters and an optional
 * window token. Equality accepts any PrewarmRequestBase and compares all four values through their
 * getters, and hashCode combines the same four values, so equal requests hash alike.
 */
package unnamed;

import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Map;

public final class PrewarmRequest extends PrewarmRequestBase {
    public final Map extraQueryParams;
    public final String referrer;
    public final String targetPackageName;
    @Nullable
    public final IBinder windowToken;

    /**
     * The package name, referrer and parameter map must not be null, because equals and hashCode
     * call methods on them directly.
     */
    public PrewarmRequest(String targetPackageName, String referrer, Map extraQueryParams, @Nullable IBinder windowToken) {
        this.targetPackageName = targetPackageName;
        this.referrer = referrer;
        this.extraQueryParams = extraQueryParams;
        this.windowToken = windowToken;
    }

    @Override
    public final Map<String, String> getExtraQueryParams() {
        return this.extraQueryParams;
    }

    @Override
    public final String getReferrer() {
        return this.referrer;
    }

    @Override
    public final String getTargetPackageName() {
        return this.targetPackageName;
    }

    @Override
    @Nullable
    public final IBinder getWindowToken() {
        return this.windowToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Checking against the base type rather than this class lets a request from another
        // implementation compare equal when its getters return the same values.
        if (obj instanceof PrewarmRequestBase) {
            PrewarmRequestBase prewarmRequestBase = (PrewarmRequestBase) obj;
            if (this.targetPackageName.equals(prewarmRequestBase.getTargetPackageName()) && this.referrer.equals(prewarmRequestBase.getReferrer()) && this.extraQueryParams.equals(prewarmRequestBase.getExtraQueryParams())) {
                IBinder iBinder = this.windowToken;
                // A null token matches only a null token; a non-null token decides through its own
                // equals.
                if (iBinder != null ? iBinder.equals(prewarmRequestBase.getWindowToken()) : prewarmRequestBase.getWindowToken() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.targetPackageName.hashCode();
        int hashCode2 = this.referrer.hashCode();
        int hashCode3 = this.extraQueryParams.hashCode();
        IBinder iBinder = this.windowToken;
        // Each field's hash is XORed into the running value, which is multiplied by 1000003
        // between steps, and int overflow simply wraps around. A null token contributes 0.
        return (((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003) ^ (iBinder == null ? 0 : iBinder.hashCode()));
    }

    @Override
    public final String toString() {
        String obj = this.extraQueryParams.toString();
        String valueOf = String.valueOf(this.windowToken);
        StringBuilder sb = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        sb.append(this.targetPackageName);
        sb.append(", referrer=");
        MeasurementFunctions.appendFour(sb, this.referrer, ", extraQueryParams=", obj, ", windowToken=");
        return StringBuilders.appendAndBuild(sb, valueOf, "}");
    }
}
