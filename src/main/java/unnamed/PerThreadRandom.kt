/*
 * Each thread gets its own Random, created on its first get().
 */
package unnamed

import java.util.Random

class PerThreadRandom : ThreadLocal<Random>() {
    public override fun initialValue(): Random = Random()
}
