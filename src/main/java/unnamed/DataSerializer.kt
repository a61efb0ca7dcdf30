/*
 * Converts a value of type T to and from byte streams; readFrom declares CorruptionException,
 * writeTo declares IOException.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface DataSerializer<T> {

    @Throws(CorruptionException::class)
    suspend fun readFrom(input: InputStream): T

    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)

    val defaultValue: T
}
