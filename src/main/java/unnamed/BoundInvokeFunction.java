/*
 * Adapts seven captured values into a one-argument function. Each invoke forwards all seven, with
 * the call's argument last, to the static yads.t61.a and returns its result. The constructor
 * stores the list reference as given, so later changes made to that list elsewhere are seen by
 * later calls.
 */
package unnamed;

import java.util.ArrayList;

public final class BoundInvokeFunction implements Function1 {
    public final ArrayList items;
    public final yads.o61 reader;
    public final yads.t61 config;
    public final yads.qy1 resolver;
    public final yads.ou1 handler;
    public final yads.a81 session;
    public final yads.xo0 cache;

    public BoundInvokeFunction(ArrayList arrayList, yads.o61 reader, yads.t61 config, yads.qy1 resolver, yads.ou1 handler, yads.a81 session, yads.xo0 cache) {
        this.items = arrayList;
        this.reader = reader;
        this.config = config;
        this.resolver = resolver;
        this.handler = handler;
        this.session = session;
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object obj) {
        yads.xo0 discard = this.cache;
        // Argument order matters here: the cache comes seventh and the call's own argument goes
        // last.
        return yads.t61.a(this.items, this.reader, this.config, this.resolver, this.handler, this.session, discard, obj);
    }
}
