package unnamed

class RemoveSlotTask(
    name: String?, @JvmField val owner: a13, @JvmField
    val slotIndex: Int, @JvmField val flags: Int
) : eo6(name, true) {
    override fun a(): Long {
        // Fails with a NullPointerException when the observer is missing or no code is set.
        owner.l.javaClass
        // A zero flags value fails before the owner lock is taken.
        if (flags == 0) {
            throw NullPointerException()
        }
        // z is changed only while holding owner's monitor.
        synchronized(owner) {
            owner.z.remove(slotIndex)
        }
        return -1L
    }
}
