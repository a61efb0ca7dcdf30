/*
 * On invoke, adds other to owner's i collection and returns a jw6 built from both; the argument
 * goes unused.
 */
package unnamed

class LinkSubscriber(
    val owner: fw6<Any>,
    val other: fw6<Any>
) : Function1<mr1, Any?> {
    override fun invoke(p1: mr1): Any? {
        val finalObserver = other
        val subject = owner
        subject.i.add(element = finalObserver)
        val removeOnce = jw6(subject, finalObserver)
        return removeOnce
    }
}
