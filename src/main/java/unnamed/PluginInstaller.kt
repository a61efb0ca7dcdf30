/*
 * Looks up the plugin stored under w43.c in the scope. If found, it wraps the handler and scope in
 * an lw5 and appends it to that plugin's a list. Otherwise it reports through g11.e and adds
 * nothing.
 */
package unnamed

public object PluginInstaller :
    co0<Function3<PluginInstaller.PluginScope, v33, p11<z13>, Any?>> {
    override fun a(scope: w13, w: Function3<PluginInstaller.PluginScope, v33, p11<z13>, Any?>) {
        val registriesStorePlugin =
            (scope.j.a(t23.a) as uq?)?.a(w43.c)
        if (registriesStorePlugin == null) {
            g11.e(
                StringBuilder("Plugin ").append(w43.b),
                " is not installed. Consider using `install(",
                w43.c,
                ")` in client config first."
            )
            return
        }

        val q = lw5(w, scope, null)
        (registriesStorePlugin as w43).a.add(q)
    }

    public class PluginScope(val pipeline: nw5, override val coroutineContext: o21) :
        a31
}
