/*
 * Pairs a receiver with one Serializable value and serves two callback interfaces, so the casts in
 * each method must match how the object was built. As a Tasks Continuation, then passes the value
 * as a Date, with the finished task, to a static ConfigFetchHandler method. As a wq3.a listener,
 * invoke passes it as a PlaybackException, with its argument, to mg1.i.
 */
package unnamed;

import androidx.media3.common.PlaybackException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.Serializable;
import java.util.Date;

public final class FetchContinuation2 implements Continuation, wq3.a {
    public final Object receiver;
    public final Serializable value;

    @Override
    public void invoke(Object object) {
        Serializable serializable = this.value;
        Object object2 = this.receiver;
        mg1.i((e8.a)object2, (PlaybackException)serializable, (e8)object);
    }

    @Override
    public Object then(Task task) {
        Object object = this.receiver;
        Serializable serializable = this.value;
        return ConfigFetchHandler.c((ConfigFetchHandler)object, (Date)serializable, task);
    }

    public FetchContinuation2(Object object, Serializable serializable) {
        this.receiver = object;
        this.value = serializable;
    }
}
