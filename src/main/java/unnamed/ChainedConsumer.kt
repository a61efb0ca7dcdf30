/*
 * Passes each value first to consumer and then to next, always in that order.
 */
package unnamed

class ChainedConsumer(val consumer: Function1<Any, Unit>, val next: Function1<Any, Unit>) : Function1<Any, Unit> {

    override fun invoke(value:Any) {
        consumer.invoke(value)
        next.invoke(value)
    }

}
