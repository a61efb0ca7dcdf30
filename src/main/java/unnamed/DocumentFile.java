/*
 * Abstract file-tree entry that keeps an optional parent link. It leaves the URI, name, type,
 * existence, access flags, modification time and child listing to subclasses.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DocumentFile {
    /**
     * Null when the entry was created without a parent.
     */
    @Nullable
    public final DocumentFile parent;

    public DocumentFile(@Nullable DocumentFile parent) {
        this.parent = parent;
    }

    @NonNull
    public abstract Uri getUri();

    @Nullable
    public abstract String getName();

    public abstract boolean isDirectory();

    public abstract boolean exists();

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract long lastModified();

    @NonNull
    public abstract DocumentFile[] listFiles();
}
