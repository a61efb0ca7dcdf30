/*
 * An mf3 subclass whose F returns false for every throwable.
 */
package unnamed

internal class NonFatalErrorFilter(lf: lf3) : mf3(lf) {
    override fun F(e: Throwable): Boolean {
        return false
    }
}
