/*
 * Document-tree entry backed by a content URI. Every query goes to the documents provider again
 * through the content resolver, so nothing is cached. listFiles builds child entries whose parent
 * is this one. Failures fall back to defaults: delete reports false, and a failed child query
 * returns the children read up to that point.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class TreeDocumentFile extends DocumentFile {
  public final Context context;
  public final Uri uri;

  public TreeDocumentFile(@Nullable TreeDocumentFile parent, Context context, Uri uri) {
    super(parent);
    this.context = context;
    this.uri = uri;
  }

  /** {@inheritDoc} */
  @Override
  public final boolean delete() {
    // Any exception from the provider becomes false.
    try {
      return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
    } catch (Exception e) {
      return false;
    }
  }

  /** {@inheritDoc} */
  @Override
  public final boolean canRead() {
    return DocumentsContractHelper.canRead(context, uri);
  }

  /** {@inheritDoc} */
  @Override
  @Nullable
  public final String getName() {
    return DocumentsContractHelper.queryForString(context, uri, Document.COLUMN_DISPLAY_NAME);
  }

  /** {@inheritDoc} */
  @Override
  public final Uri getUri() {
    return uri;
  }

  /** {@inheritDoc} */
  @Override
  public final boolean isDirectory() {
    String mimeType = DocumentsContractHelper.queryForString(context, uri, Document.COLUMN_MIME_TYPE);

    // A null MIME type, or any type other than the directory type, means this is not a directory.
    return Document.MIME_TYPE_DIR.equals(mimeType);
  }

  /** {@inheritDoc} */
  @Override
  public final boolean isFile() {
    String mimeType = DocumentsContractHelper.queryForString(context, uri, Document.COLUMN_MIME_TYPE);
    // An entry whose MIME type cannot be read is neither a file nor a directory.
    return !Document.MIME_TYPE_DIR.equals(mimeType) && !TextUtils.isEmpty(mimeType);
  }

  /** {@inheritDoc} */
  @Override
  public final long lastModified() {
    return DocumentsContractHelper.lastModified(context, uri);
  }

  /** {@inheritDoc} */
  @Override
  public final DocumentFile[] listFiles() {
    final ContentResolver resolver = context.getContentResolver();
    // Children are listed through the tree URI with this document's id, so each child URI is built
    // under the same tree.
    final Uri childrenUri =
        DocumentsContract.buildChildDocumentsUriUsingTree(
            uri, DocumentsContract.getDocumentId(uri));
    final ArrayList<Uri> results = new ArrayList<Uri>();

    Cursor c = null;
    try {
      // Only the id column is requested; names and types are queried later, for each child, when
      // asked.
      c =
          resolver.query(childrenUri, new String[] {Document.COLUMN_DOCUMENT_ID}, null, null, null);
      // A null cursor throws here and is caught below, which gives an empty array.
      while (c.moveToNext()) {
        final String documentId = c.getString(0);
        final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
        results.add(documentUri);
      }
    } catch (Exception e) {
      Log.w("DocumentFile", "Failed query: " + e);
    } finally {
      // Close quietly: runtime exceptions are rethrown, checked ones ignored.
      if (c != null) {
        try {
          CursorCompat.close(c);
        } catch (RuntimeException rethrown) {
          throw rethrown;
        } catch (Exception ignored) {
        }
      }
    }

    final Uri[] result = results.toArray(new Uri[results.size()]);
    final DocumentFile[] resultFiles = new DocumentFile[result.length];
    for (int i = 0; i < result.length; i++) {
      // Each child gets this object as parent and shares its context, in cursor order.
      resultFiles[i] = new TreeDocumentFile(this, context, result[i]);
    }
    return resultFiles;
  }
}
