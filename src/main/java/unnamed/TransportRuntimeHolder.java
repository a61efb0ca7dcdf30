/*
 * Holds the clocks, scheduler config and event store of a transport runtime, reached through a
 * lazily built shared component. initialize must run before getInstance, which otherwise reports
 * "Not initialized!"; createFactory then builds encoding factories tied to this runtime.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportRuntimeHolder {
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final SchedulerConfig schedulerConfig;
    public final EventStore eventStore;

    /**
     * Volatile so the double-checked initialization publishes the built component to other
     * threads.
     */
    public static volatile RuntimeComponent instance = null;

    public TransportRuntimeHolder(Clock wallClock, Clock monotonicClock, SchedulerConfig schedulerConfig, EventStore eventStore, ServiceDependencies dependencies) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.schedulerConfig = schedulerConfig;
        this.eventStore = eventStore;
        // The constructor queues one ScheduledAction with the dependencies on their executor; when
        // it runs depends on that executor.
        dependencies.executor.execute(new ScheduledAction(dependencies, 0));
    }

    public static TransportRuntimeHolder getInstance() {
        RuntimeComponent runtime = instance;
        // Each call asks the component's provider, so whether the same holder comes back depends
        // on that provider.
        if (runtime != null)
            return runtime.runtimeProvider.get();
        else {
            // Returns null only if CoroutineError.raise returns normally.
            CoroutineError.raise("Not initialized!");
            return null;
        }
    }

    public static void initialize(Context context) {
        // Double-checked locking: the unlocked read skips the lock once built, and the second
        // check under the class lock stops two threads from building two components; later calls
        // with another context are ignored.
        if (instance == null) {
            synchronized (TransportRuntimeHolder.class) {
                if (instance == null) {
                    ComponentBuilder builder = new ComponentBuilder();
                    context.getClass();
                    builder.appContext = context;
                    instance = builder.buildComponent();
                }
            }
        }
    }

    public SupportedEncodingFactory createFactory(Destination backend) {
        // A null backend gets only the "proto" encoding; otherwise an unmodifiable view of the
        // destination's supported encodings is used.
        Set<Encoding> encodings =
                backend != null
                        ? Collections.unmodifiableSet(Destination.SUPPORTED_ENCODINGS)
                        : Collections.singleton(new Encoding("proto"));

        byte[] rawVersion = null;

        String name = null;
        String extras = null;
        if (backend != null) {
            backend.getClass();
            name = backend.name;
            extras = backend.extras;
        }

        // With a null backend both are null, so rawVersion stays null.
        if (name != null || extras != null) {
            String e = extras != null ? extras : "";
            // Example: name "a" with null extras gives the UTF-8 bytes of 1$a followed by one
            // backslash.
            rawVersion = (Strings.concat("1$", name, "\\", e)).getBytes(Charset.forName("UTF-8"));
        }

        // The transport name is always "cct" with the default config key; only the extras bytes
        // vary.
        TransportContext transport = new TransportContext("cct", rawVersion, ConfigKey.DEFAULT);
        return new SupportedEncodingFactory(encodings, transport, this);
    }
}
