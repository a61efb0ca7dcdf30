/*
 * Memory type constants, each paired with a fixed integer code.
 */
package unnamed

enum class MemoryType(val code: Int) {
    MEMORY_TYPE_SOURCE(1),
    MEMORY_TYPE_CATEGORY(2),
    MEMORY_TYPE_FILE(3),
    NATIVE_TYPE(4)
}
