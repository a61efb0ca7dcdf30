/*
 * Sets the given name as the trace tag on a JobInfo builder.
 */
package unnamed;

import android.app.job.JobInfo;

public final class TraceTagHelper {
    public static void applyTraceTag(
            JobInfo.Builder builder,
            String traceName
    ) {
        builder.setTraceTag(traceName);
    }
}
