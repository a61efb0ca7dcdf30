/*
 * Decides whether a file path or document URI exists, answering AVAILABLE, MISSING or UNKNOWN.
 * resolveStatus sends plain paths and file-scheme URIs to statPath, sends other URIs to
 * queryDocumentStatus, and falls back to listing the parent tree when that gives UNKNOWN. statPath
 * reports MISSING only when stat fails with a not-found errno and the path lies on accessible
 * primary external storage. Inside resolveStatus, any exception yields UNKNOWN.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.DocumentsContract
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import androidx.core.content.ContextCompat
import java.io.File

fun SourcePath.resolveStatus(context: Context): AccessStatus {
    return try {
        when (this) {
            is StringPath -> context.statPath(path)
            is DocumentFilePath -> {
                // A file-scheme URI is treated like a plain path, and a URI with no path gives
                // UNKNOWN.
                if (uri.scheme == "file") {
                    uri.path?.let { context.statPath(it) } ?: AccessStatus.UNKNOWN
                } else {
                    val document = queryDocumentStatus(context, uri)
                    // A definite AVAILABLE or MISSING from the document query is returned as it
                    // is, and only UNKNOWN falls through to the parent listing.
                    if (document != AccessStatus.UNKNOWN) return document
                    queryTreeChildStatus(context)
                }
            }
        }
    } catch (e: Exception) {
        AccessStatus.UNKNOWN
    }
}

fun Context.isExternalStorageAccessible(path: String): Boolean {
    @Suppress("DEPRECATION")
    return try {
        val primaryStorage = Environment.getExternalStorageDirectory().canonicalFile
        val targetPath = File(path).canonicalFile
        // The trailing separator matters: with a root of /sdcard, a path like /sdcard2/x does not
        // match, and neither does /sdcard itself.
        val primaryRoot = "${primaryStorage.path}${File.separator}"
        val relativePath = targetPath.path
            .removePrefix(primaryRoot)
            .trim(File.separatorChar)

        val targetsPrimary = targetPath.path.startsWith(primaryRoot)
        // Only the exact top-level Android or .transforms folder is rejected, so Android/data/x
        // still passes.
        val secureDirectory = relativePath.equals("Android", ignoreCase = true) ||
            relativePath.equals(".transforms", ignoreCase = true)

        if (!targetsPrimary || secureDirectory) return false

        // From API 30 the all-files access grant decides, and before that both the read and the
        // write storage permissions must be granted.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
        }

        hasPermission && Environment.getExternalStorageState(primaryStorage) ==
            Environment.MEDIA_MOUNTED
    } catch (e: Exception) {
        false
    }
}

fun Context.statPath(path: String): AccessStatus {
    val primaryExternalAccessible = isExternalStorageAccessible(path)
    return try {
        // Only ENOENT and ENOTDIR count as missing; every other error stays unknown.
        Os.stat(path)
        AccessStatus.AVAILABLE
    } catch (error: ErrnoException) {
        val confirmedMissing = error.errno == OsConstants.ENOENT || error.errno == OsConstants.ENOTDIR
        // Access must hold both before and after stat, so a change in access around the call
        // leaves the result UNKNOWN.
        if (confirmedMissing && primaryExternalAccessible && isExternalStorageAccessible(path)) {
            AccessStatus.MISSING
        } else {
            AccessStatus.UNKNOWN
        }
    }
}

fun DocumentFilePath.queryTreeChildStatus(context: Context): AccessStatus {
    // Without a readable parent tree URI nothing is listed, and UNKNOWN is returned.
    val parentTree = file?.parent?.uri ?: return AccessStatus.UNKNOWN
    if (
        !DocumentsContract.isTreeUri(parentTree) ||
        context.checkUriPermission(
            parentTree,
            Process.myPid(),
            Process.myUid(),
            Intent.FLAG_GRANT_READ_URI_PERMISSION,
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return AccessStatus.UNKNOWN
    }

    val parentDocumentId = DocumentsContract.getDocumentId(parentTree)
    val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(parentTree, parentDocumentId)
    val documentId = DocumentsContract.getDocumentId(uri)

    context.contentResolver.query(
        childrenUri,
        arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
        null,
        null,
        null,
    )?.use { cursor ->
        if (cursor.extras.getBoolean(DocumentsContract.EXTRA_LOADING, false) ||
            cursor.extras.containsKey(DocumentsContract.EXTRA_ERROR)
        ) {
            // A listing that is still loading or carries an error is incomplete, so the document's
            // absence from it proves nothing.
            return AccessStatus.UNKNOWN
        }
        // Only a complete listing without the document counts as missing.
        while (cursor.moveToNext()) {
            // Finding the document in its parent after its own query gave no answer leaves the
            // result UNKNOWN rather than AVAILABLE.
            if (cursor.getString(0) == documentId) return AccessStatus.UNKNOWN
        }
        return AccessStatus.MISSING
    }
    return AccessStatus.UNKNOWN
}

fun queryDocumentStatus(context: Context, uri: Uri): AccessStatus {
    return try {
        if (
            context.checkUriPermission(
                uri,
                Process.myPid(),
                Process.myUid(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return AccessStatus.UNKNOWN
        }

        context.contentResolver.query(
            uri,
            arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
            null,
            null,
            null,
        )?.use { cursor ->
            return when {
                // Any returned row shows the provider knows the document.
                cursor.moveToFirst() -> AccessStatus.AVAILABLE
                cursor.extras.getBoolean(DocumentsContract.EXTRA_LOADING, false) ||
                    cursor.extras.containsKey(DocumentsContract.EXTRA_ERROR) ->
                    AccessStatus.UNKNOWN
                else -> AccessStatus.MISSING
            }
        }
        AccessStatus.UNKNOWN
    } catch (e: Exception) {
        AccessStatus.UNKNOWN
    }
}
