/*
 * Task whose compute resets the owner's writer at its slot, then removes that slot from
 * pendingSlots while locked on the owner. If reset throws IOException, the slot stays pending;
 * compute returns -1 either way.
 */
package unnamed

import java.io.IOException

class IndexedTask(
    name: String,
    val owner: Storage,
    val slot: Int,
    val entries: List<*>
) : Task2(name, true) {

    override fun compute(): Long {
        try {
            owner.writer.reset(slot, 9)
            synchronized(owner) {
                owner.pendingSlots.remove(slot)
            }
        } catch (e: IOException) {
        }
        return -1L
    }
}
