/*
 * Sealed set of source locations, each able to render itself as a string. A plain path returns
 * itself, and a document path returns its Uri's string form.
 */
package unnamed

import android.net.Uri
import androidx.documentfile.provider.DocumentFile

sealed class SourcePath {
    abstract fun asString(): String
    abstract val typeName: String

    data class StringPath(
        val path: String,
    ) : SourcePath() {
        override val typeName: String = StringPath::class.simpleName ?: "StringPath"

        override fun asString(): String = path
    }

    data class DocumentFilePath(
        @Transient
        val file: DocumentFile?,
        val uri: Uri,
    ) : SourcePath() {
        constructor(file: DocumentFile) : this(file, file.uri)

        override val typeName: String = DocumentFilePath::class.simpleName ?: "DocumentFilePath"

        override fun asString(): String = uri.toString()
    }
}
