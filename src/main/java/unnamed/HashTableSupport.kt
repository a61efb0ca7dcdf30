/*
 * Helpers for a compact hash table whose buckets and chain links are packed into ints. newTable
 * picks the narrowest array for the bucket count, and tableGet and tableSet read and write it as
 * unsigned values. removeEntry walks one bucket's chain to unlink a matching entry, using
 * mergeBits to rewrite a link while keeping the hash bits stored beside it.
 */
package unnamed

object HashTableSupport {

    fun newTable(n: Int): Any? {
        // Accepts only powers of two from 2 to 2^30; if Checks.fail returns, null comes back.
        // Sizes up to 256 use bytes and up to 65536 use shorts, so 512 gets a ShortArray.
        return if (n < 2 || n > (1 shl (Integer.SIZE - 2)) || Integer.highestOneBit(n) != n) {
            Checks.fail(Messages.format(52, n, "must be power of 2 between 2^1 and 2^30: "))
            null
        } else if (n <= (1 shl java.lang.Byte.SIZE)) {
            ByteArray(n)
        } else if (n <= (1 shl java.lang.Short.SIZE)) {
            ShortArray(n)
        } else {
            IntArray(n)
        }
    }

    fun tableGet(index: Int, table: Any): Int {
        return if (table is ByteArray) {
            // Masks off the sign, so a stored byte of -1 reads as 255.
            table[index].toInt() and 0xFF
        } else if (table is ShortArray) {
            table[index].toInt() and 0xFFFF
        } else {
            (table as IntArray)[index]
        }
    }

    fun tableSet(index: Int, entry: Int, tab: Any) {
        if (tab is ByteArray) {
            tab[index] = entry.toByte()
        } else if (tab is ShortArray) {
            tab[index] = entry.toShort()
        } else {
            (tab as IntArray)[index] = entry
        }
    }

    fun mergeBits(x: Int, y: Int, nbits: Int): Int {
        // Bits inside the mask nbits come from y and the rest from x, so x 0xA3, y 0x05 and mask
        // 0x0F give 0xA5.
        return (x and nbits.inv()) or (y and nbits)
    }

    fun removeEntry(
        key: Any?, value: Any?, bits: Int, table: Any,
        nexts: IntArray, keys: Array<Any?>, values: Array<Any?>?
    ): Int {
        val hash = HashMixer.smear(key)
        val tabIndex = hash and bits
        // Bucket and link values are entry indexes plus one, so 0 marks an empty bucket or the end
        // of a chain.
        var entry = tableGet(tabIndex, table)
        if (entry == 0) {
            return -1
        }
        val hashbits = hash and bits.inv()
        var lastEntry = -1
        while (true) {
            val nextChain = nexts[entry - 1]
            // Each link keeps the hash bits above the mask beside the next index, so the hashes
            // are compared before the keys. Values are compared only when values is given.
            if (nextChain and bits.inv() == hashbits &&
                Equality.equal(key, keys[entry - 1]) &&
                (values == null || Equality.equal(value, values[entry - 1]))
            ) {
                val nextEntry = nextChain and bits
                // Unlinking the head rewrites the bucket; otherwise the predecessor's link gets
                // the new next index and keeps its own hash bits.
                if (lastEntry == -1) {
                    tableSet(tabIndex, nextEntry, table)
                } else {
                    nexts[lastEntry] = mergeBits(nexts[lastEntry], nextEntry, bits)
                }
                // Returns the removed entry's zero-based index, or -1 when nothing matched.
                return entry - 1
            }
            val nextEntry = nextChain and bits
            if (nextEntry == 0) {
                return -1
            }
            lastEntry = entry - 1
            entry = nextEntry
        }
    }

}
