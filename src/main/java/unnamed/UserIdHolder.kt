/*
 * Holds one shared idGenerator value, built by passing a factory lambda to iv0.b.
 */
package unnamed

object UserIdHolder {
       @JvmField
       val idGenerator: w02 = iv0.b { aq0(aq0.b) }
}
