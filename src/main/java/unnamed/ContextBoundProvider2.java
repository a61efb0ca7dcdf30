/*
 * Builds a new ContextScopedService on each get, pairing the Context taken from contextSource with
 * fresh dispatcher and system-clock time sources. The stored value must be a Context, or the cast
 * fails.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider2 implements DependencyFactory {

    public final ContextSource contextSource;

    public ContextBoundProvider2(ContextSource contextSource) {
        this.contextSource = contextSource;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSource.value;
        DispatchersProvider dispatchersProvider = new DispatchersProvider();
        SystemClockTimeSource systemClockTimeSource = new SystemClockTimeSource();
        return new ContextScopedService(context, dispatchersProvider, systemClockTimeSource);
    }
}
