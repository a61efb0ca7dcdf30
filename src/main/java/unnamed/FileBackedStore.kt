/*
 * Reads a value from a file through a DataSerializer and falls back to the serializer's default
 * when the file does not exist. Once close has been called, any read fails its check.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileBackedStore<T>(
    val file: File,
    val serializer: DataSerializer<T>
) : SuspendPayloadSource<T> {
    val closed = AtomicBoolean(false)

    final override suspend fun readPayload(): T {
        check(!closed.get()) { "This scope has already been closed." }

        return try {
            FileInputStream(file).use { serializer.readFrom(it) }
        } catch (e: FileNotFoundException) {
            if (file.exists()) {
                FileInputStream(file).use { serializer.readFrom(it) }
            } else {
                serializer.getDefaultValue()
            }
        }
    }

    final override fun close() {
        closed.set(true)
    }
}
