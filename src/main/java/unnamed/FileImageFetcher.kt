/*
 * Fetches an image from a local file and returns it as a result read from disk, and the nested
 * factory builds one fetcher for each file.
 */
package unnamed

import android.webkit.MimeTypeMap
import java.io.File

internal class FileImageFetcher(
    private val file: File,
) : Decoder2 {

    override suspend fun fetch(): DecodeResult {
        // The MIME type is looked up from the file extension, so it is null when the extension is
        // missing or unknown.
        return SourceResult(
            source = FileSource(
                source = file.sourceFile(),
                fileSystem = FileSystem.SYSTEM,
            ),
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension),
            dataSource = DataSource.DISK,
        )
    }

    class FileImageFetcherFactory : DecoderFactory<File> {

        override fun create(data: File, options: ResolverContext): Decoder2 {
            return FileImageFetcher(data)
        }
    }
}
