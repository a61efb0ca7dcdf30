package unnamed

object ArrayUtils {
    /**
     * Inserts two elements into the array, shifting elements to the right.
     */
    @JvmStatic
    fun insertPair(element: Any, other: Any?, array: Array<Any?>, index: Int): Array<Any?> {
        // index must be within 0..size. For example, [a,b,c] with x,y at index 1 gives
        // [a,x,y,b,c].
        val result = arrayOfNulls<Any>(array.size + 2)
        array.copyInto(result, endIndex = index)
        array.copyInto(result, index + 2, index, array.size)
        result[index] = element
        result[index + 1] = other
        return result
    }

    /**
     * Removes two elements from the array, shifting elements to the left.
     */
    @JvmStatic
    fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
        // index+2 must not exceed size, or copyInto throws. For example, [a,b,c,d] at index 1
        // gives [a,d].
        val result = arrayOfNulls<Any>(array.size - 2)
        array.copyInto(result, endIndex = index)
        array.copyInto(result, index, index + 2, array.size)
        return result
    }

    /**
     * Removes one element from the array, shifting elements to the left.
     */
    @JvmStatic
    fun removeElement(index: Int, array: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any>(array.size - 1)
        array.copyInto(result, endIndex = index)
        array.copyInto(result, index, index + 1, array.size)
        return result
    }

    /**
     * Returns the five bits of [value] starting at bit [shift].
     */
    @JvmStatic
    fun extractBits(value: Int, shift: Int): Int {
        // The mask keeps results in 0..31. For example, value 864 (0b1101100000) with shift 5
        // gives 27 (0b11011).
        return (value shr shift) and 0x1f
    }
}
