/*
 * Supplies a shared ContextSingleton, building it from a Builder over the given context on the
 * first get and returning the stored instance afterwards.
 */
package unnamed;

import android.content.Context;

public final class ContextSingletonProvider implements ValueGetter3 {
    public final Context context;

    public ContextSingletonProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        ContextSingleton instance;
        // Lazily creates the shared instance on first use
        synchronized (ContextSingleton.class) {
            // Check and assignment sit inside the class lock, so concurrent first calls through
            // here build one instance; once it exists, this provider's context is not used.
            if (ContextSingleton.instance == null) {
                ContextSingleton.Builder builder = new ContextSingleton.Builder(context);
                ContextSingleton.instance = new ContextSingleton(builder.context, builder.initialValues,
                        builder.windowSize, builder.clock, builder.resetOnChange);
            }
            instance = ContextSingleton.instance;
        }
        return instance;
    }
}
