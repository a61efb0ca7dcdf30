/*
 * Kotlin function object whose argCount picks the behaviour; mode 0 maps a Pair whose second
 * element is a SystemItem to the localized name of that item's category, read from the held
 * Context.
 */
package unnamed;

import android.content.Context;
import kotlin.Pair;
import kotlin.Unit;

public final class ResourceLookup implements kotlin.jvm.functions.Function1 {
    public final int argCount;
    public final Object context;

    public ResourceLookup(final Object obj, final int i) {
        this.argCount = i;
        this.context = obj;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Only mode 0 produces a string; every other value ignores its argument and returns
        // Unit.INSTANCE.
        switch (this.argCount) {
            case 0:
                final Context context = (Context) this.context;
                final Pair pair = (Pair) obj;
                final SystemItem systemItem = (SystemItem) pair.getSecond();
                final String string = context.getString(systemItem.getCategory().getNameRes());
                // Calling getClass throws NullPointerException if getString gave null, so a null
                // result is never returned.
                string.getClass();
                return string;
        }
        return Unit.INSTANCE;
    }
}
