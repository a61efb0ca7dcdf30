/*
 * Models a Long that may be absent, with the Empty object as the absent marker compared by equals;
 * prefer returns other unless it is Empty, otherwise this.
 */
package unnamed

interface OptionalValue {
    val value: Long

    fun prefer(other: OptionalValue): OptionalValue {
        return other.orElseGet { this }
    }

    object Empty : OptionalValue {
        override val value: Long
            get() {
                val slot = ValueDefaults.emptySlot
                return ValueDefaults.emptyValue
            }
    }

    fun orElseGet(supplier: () -> OptionalValue): OptionalValue {
        if (this != Empty) {
            return this
        }
        return supplier()
    }
}
