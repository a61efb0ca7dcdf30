/*
 * Declares an index constant and a private array of four thread-local slots.
 */
package unnamed

val INDEX_NONE: Int = 0

// 线程本地存储数组，容量为4
private val threadLocals = Array(4) { 
    ThreadLocal<Any>()
}
