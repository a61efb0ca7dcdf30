/*
 * Supplies the base context of the application that another provider returns, looked up again on
 * every call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

public final class BaseContextProvider implements TypedProvider {
    public final InstanceProvider applicationProvider;

    /**
     * The module argument is not stored; only the application provider is kept.
     */
    public BaseContextProvider(AppModule appModule, InstanceProvider instanceProvider) {
        this.applicationProvider = instanceProvider;
    }

    @Override
    public final Object get() {
        Application application = (Application) this.applicationProvider.get();
        // Each step fails fast with NullPointerException when the application or its base context
        // is missing, so get never returns null.
        Objects.requireNonNull(application);
        Context baseContext = application.getBaseContext();
        Objects.requireNonNull(baseContext);
        return baseContext;
    }
}
