/*
 * Serves two callback interfaces from one stored pair. As a Task continuation, it passes the
 * realtime config client, the stored task and the finished task to ConfigRealtimeHttpClient.a. As
 * yads.d03, it passes the pair and the incoming value to yads.nh0.b.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

public final class TaskContinuation2 implements Continuation, yads.d03 {
    /**
     * The casts applied to primary and secondary depend on which interface method is called.
     */
    public final Object primary;
    public final Object secondary;

    public TaskContinuation2(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object then(Task task) {
        return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.primary, (Task) this.secondary, task);
    }

    @Override
    public void invoke(Object value) {
        yads.nh0.b((yads.ge) this.primary, (yads.ug0) this.secondary, (yads.ie) value);
    }
}
