/*
 * Static helpers for media file handling with no shared state: a hex encoder, a conversion from
 * int or long arrays to long arrays, thin wrappers over android.system.Os file-descriptor calls,
 * and a pass-through that gives a MediaDataSource to a MediaMetadataRetriever. The nested classes
 * simply forward their arguments to the platform.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaFileUtils {

    /** Converts byte array to hex string. */
    public static String toHex(byte[] bytes) {
        // Capacity is two characters per byte, which is the exact length of the result. An empty
        // array gives an empty string, and a null array throws NullPointerException here.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for(int i = 0; i < bytes.length; i++)
        {
            // The byte is boxed as a Byte, and the formatter prints negative bytes as their
            // unsigned two-digit form, so -1 gives "ff" and 10 gives "0a".
            sb.append(String.format("%02x", bytes[i]));
        }
        return sb.toString();
    }

    /**
     * Converts an int array or long array to a long array; returns null for any other value.
     */
    public static long[] toLongArray(Serializable hwArray) {
        // An int[] is copied element by element with sign-preserving widening, so {1, -2} becomes
        // {1L, -2L}.
        if (hwArray instanceof int[]) {
            int[] ia = (int[]) hwArray;
            long[] la = new long[ia.length];
            for (int n = 0; n < ia.length; ++n) {
                la[n] = ia[n];
            }
            return la;
        }
        if (hwArray instanceof long[]) {
            // A long[] is returned as the same array, not a copy, so the caller shares it with
            // whoever passed it in.
            return (long[]) hwArray;
        }

        // Any other Serializable, and null, produce null.
        return null;
    }

    public static final class FileDescriptorOs {

        /**
         * This method and the two below propagate ErrnoException from Os rather than handling it.
         */
        public static void close(FileDescriptor fd) throws ErrnoException
        {
            Os.close(fd);
        }

        public static FileDescriptor dup(FileDescriptor oldFd) throws ErrnoException
        {
            return Os.dup(oldFd);
        }

        public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException
        {
            // Returns the resulting offset as Os.lseek reports it. whence takes the standard
            // SEEK_SET, SEEK_CUR or SEEK_END values.
            return Os.lseek(fd, offset, whence);
        }
    }

    public static final class MediaDataSourceSetter {

        public static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever,
                                  MediaDataSource dataSource) {
            // This MediaMetadataRetriever.setDataSource overload requires API 23 or later.
            mediaMetadataRetriever.setDataSource(dataSource);
        }
    }
}
