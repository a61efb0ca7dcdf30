/*
 * DocumentFile backed by a plain java.io.File, with each query answered directly by that File.
 * Children returned by listFiles are wrapped with this instance as their parent, and delete clears
 * a directory's contents before removing the file itself.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;

public final class LocalDocumentFile extends DocumentFile {
    public final File file;

    public LocalDocumentFile(@Nullable LocalDocumentFile parent, File file) {
        super(parent);
        this.file = file;
    }

    /**
     * Deletes everything inside file depth-first but not file itself, and returns false if any
     * child could not be removed; when listFiles gives null, as for a plain file, nothing is done
     * and the result is true.
     */
    public static boolean deleteRecursively(File file) {
        boolean deleteRecursively;
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            deleteRecursively = true;
        } else {
            deleteRecursively = true;
            for (File file2 : listFiles) {
                if (file2.isDirectory()) {
                    // Subdirectories are emptied first, since File.delete fails on a non-empty
                    // directory.
                    deleteRecursively &= deleteRecursively(file2);
                }
                // A failure is logged and recorded, but the loop goes on so that as much as
                // possible is removed.
                if (!file2.delete()) {
                    Log.w("DocumentFile", "Failed to delete " + file2);
                    deleteRecursively = false;
                }
            }
        }
        return deleteRecursively;
    }

    @Override
    public final boolean delete() {
        // The recursive result is ignored; only the final delete decides the return value, and it
        // fails if any child remained.
        deleteRecursively(this.file);
        return this.file.delete();
    }

    @Override
    public final boolean exists() {
        return this.file.exists();
    }

    @Override
    public final String getName() {
        return this.file.getName();
    }

    @Override
    public final Uri getUri() {
        return Uri.fromFile(this.file);
    }

    @Override
    public final boolean isDirectory() {
        return this.file.isDirectory();
    }

    @Override
    public final boolean isFile() {
        return this.file.isFile();
    }

    @Override
    public final long length() {
        return this.file.length();
    }

    @Override
    public final DocumentFile[] listFiles() {
        ArrayList arrayList = new ArrayList();
        File[] listFiles = this.file.listFiles();
        // listFiles gives null for a non-directory or on an I/O error, which yields an empty
        // array.
        if (listFiles != null) {
            for (File file : listFiles) {
                arrayList.add(new LocalDocumentFile(this, file));
            }
        }
        return (DocumentFile[]) arrayList.toArray(new DocumentFile[arrayList.size()]);
    }
}
