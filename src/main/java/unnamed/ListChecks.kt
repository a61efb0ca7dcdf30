package unnamed

/**
 * Shared zero-length arrays; being empty, they have no elements that could be changed.
 */
internal val EMPTY_INTS = IntArray(0)
internal val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

/**
 * Checks that this index is a valid [List.get] index for the given [list].
 *
 * @throws IndexOutOfBoundsException if this index is out of bounds of the given range:
 *   `this !in 0 until list.size`.
 */
internal fun Int.checkIndex(list: List<*>) {
  val size = list.size
  if (this !in 0 until size) throw IndexOutOfBoundsException("Index $this is out of bounds. The list has $size elements.")
}

/**
 * Checks that the range from this index to [toIndex] is a valid range for [List.subList] for the given [list].
 *
 * @throws IllegalArgumentException if this index is greater than [toIndex].
 * @throws IndexOutOfBoundsException if this index is less than 0 or [toIndex] is greater than the list size.
 */
internal fun Int.checkRange(toIndex: Int, list: List<*>) {
  val size = list.size
  // The order check runs first, so (5, 3) on a 2-element list throws IllegalArgumentException
  // rather than IndexOutOfBoundsException.
  when {
    this > toIndex -> throw IllegalArgumentException("Indices are out of order. fromIndex ($this) is greater than toIndex ($toIndex).")
    this < 0 -> throw IndexOutOfBoundsException("fromIndex ($this) is less than 0.")
    toIndex > size -> throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
  }
}

/**
 * Searches the first [size] elements of [array] for the specified [key] using the binary search algorithm.
 * These elements must be sorted in ascending order prior to making this call.
 * If they are not sorted, the results are undefined.
 * If they contain multiple elements with the specified value,
 * there is no guarantee which one will be found.
 *
 * @return index of the search key,
 *   if it is contained in the searched elements;
 *   otherwise, `(-(insertion point) - 1)`.
 */
internal fun binarySearchIndex(size: Int, key: Int, array: IntArray): Int {
  val arr = array
  var low = 0
  var high = size - 1
  while (low <= high) {
    // An unsigned shift keeps the midpoint correct even when low + high overflows Int.
    val mid = (low + high) ushr 1
    val midVal = arr[mid]
    when {
      midVal < key -> low = mid + 1
      midVal > key -> high = mid - 1
      else -> return mid
    }
  }
  // inv() equals -low - 1. For example, searching [1, 3, 5] for 4 ends with low 2 and returns -3.
  // A size of 0 returns -1.
  return low.inv()
}
