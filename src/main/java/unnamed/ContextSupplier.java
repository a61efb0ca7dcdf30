/*
 * Defers a call to yads.rd0.a with the stored owner and context until invoke runs, and returns
 * whatever that call returns.
 */
package unnamed;

import android.content.Context;

public final class ContextSupplier implements NoArgFunction {
    public final Context context;
    public final yads.rd0 owner;

    public ContextSupplier(final Context context, final yads.rd0 owner) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object invoke() {
        return yads.rd0.a(this.owner, this.context);
    }
}
