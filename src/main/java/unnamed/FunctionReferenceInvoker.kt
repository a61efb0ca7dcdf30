/*
 * Function reference that ignores its Payload argument and calls refresh on its bound receiver,
 * which must be a Refreshable.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

internal class FunctionReferenceInvoker(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags),
    Function1<Payload, Unit> {
    override fun invoke(obj: Payload) {
        (receiver as Refreshable).refresh()
    }
}
