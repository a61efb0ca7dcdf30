package unnamed;

import android.content.Context;

public final class ResourceLookup implements Function1 {
    public final int argCount;
    public final Object context;

    public ResourceLookup(final Object obj, final int i) {
        this.argCount = i;
        this.context = obj;
    }

    @Override
    public final Object invoke(final Object obj) {
        switch (this.argCount) {
            case 0:
                final Context context = (Context) this.context;
                final Pair pair = (Pair) obj;
                final SystemItem systemItem = (SystemItem) pair.second;
                final String string = context.getString(systemItem.kind.labelRes);
                string.getClass();
                return string;
            default:
                return yads.fm2.a((yads.fm2) this.context, (yads.nf4) obj);
        }
    }
}
