/*
 * Returns a new ContextResource wrapping the stored Context on every get call; nothing is cached
 * between calls.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements ValueGetter3 {
    public final Context context;

    public ContextBoundProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return new ContextResource(this.context);
    }
}
