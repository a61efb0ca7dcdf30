/*
 * Single f93 instance whose b only calls N on the scope.
 */
package unnamed

internal object EmptyIndicationInstance : f93 {
    override fun b(scope: gn3) = scope.N()
}
