package unnamed

import java.io.File

/**
 * List item for a file with its size and selection state.
 *
 * @property file The file
 * @property size Size of the file in bytes
 * @property selected Selection state
 */
class FileItem(
    @JvmField val file: File,
    @JvmField val size: Long,
) : ListItem(MemoryType.MEMORY_TYPE_FILE) {
    @JvmField
    var selected: Boolean = false

    /**
     * Selection is part of both equality and the hash, so toggling selected changes both. Don't
     * toggle an item while it is a hash key.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            (
                other is FileItem &&
                    file == other.file &&
                    size == other.size &&
                    selected == other.selected
            )
    }

    override fun hashCode(): Int {
        val result = file.hashCode() * 31
        val withSize = (result + size.hashCode()) * 31
        return selected.hashCode() + withSize
    }

    override fun toString(): String {
        return "FileItem(file=$file, size=$size, selected=$selected)"
    }
}
