/*
 * File helpers used for fonts: create a uniquely named temporary file in the cache directory, copy
 * a stream into a file, and memory-map a content URI read-only. IO failures are logged or
 * swallowed and reported as null or false, while exceptions that are not IOExceptions are not
 * caught.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class TypefaceCompatUtil {
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The name includes the process and thread IDs so concurrent callers pick different names;
        // for example, pid 1234 and tid 1240 give .font1234-1240-0, then -1, and so on.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        // Tries up to 100 suffixes; createNewFile returns false for an existing file, so the next
        // suffix is tried, and null is returned when all 100 are taken.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        // Disk writes are allowed for this thread during the copy, and the previous policy is
        // restored in the finally block whatever the outcome.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        Closeable closeable = null;
        try {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                try {
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream; the
                    // input stream is not closed here.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // An error while closing after a full copy is ignored, and the copy still
                    // counts as a success.
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                    return true;
                } catch (IOException e) {
                    closeable = fileOutputStream;
                    Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException ignored) {
                        }
                    }
                    return false;
                } catch (Throwable th) {
                    closeable = fileOutputStream;
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException ignored) {
                        }
                    }
                    throw th;
                }
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                return false;
            }
        } finally {
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        ParcelFileDescriptor openFileDescriptor;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // Opens the URI read-only; any failure to open returns null.
            openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null);
        } catch (IOException ignored) {
            return null;
        }
        try {
            if (openFileDescriptor == null) {
                if (openFileDescriptor != null) {
                    openFileDescriptor.close();
                    return null;
                }
                return null;
            }
            MappedByteBuffer map;
            try {
                FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                try {
                    FileChannel channel = fileInputStream.getChannel();
                    // Maps the whole file, from offset 0 to its current size; a mapping stays
                    // valid after its channel and descriptor are closed.
                    map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
                } catch (Throwable th) {
                    // On failure, the stream and then the descriptor are closed, with any close
                    // errors attached as suppressed, and the original error is rethrown.
                    try {
                        fileInputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                fileInputStream.close();
            } catch (Throwable th) {
                try {
                    openFileDescriptor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            openFileDescriptor.close();
            return map;
        } catch (IOException ignored) {
            return null;
        }
    }
}
