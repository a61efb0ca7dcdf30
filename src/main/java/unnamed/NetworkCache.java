/*
 * Stores downloaded content as files in a lottie_network_cache folder under the app cache
 * directory. writeToCache saves a stream under a temporary name, and fetchCachedFile looks up
 * final names. Both derive file names from the URL through getCacheFileName.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NetworkCache {
    @NonNull
    public final DeliveryAdapter contextSource;

    public NetworkCache(@NonNull DeliveryAdapter contextSource) {
        this.contextSource = contextSource;
    }

    @Nullable
    public File fetchCachedFile(String url) throws FileNotFoundException {
        // Checks JSON, then ZIP, then GZIP, and returns the first that exists; temporary names are
        // never looked up here.
        File jsonFile = new File(getNetworkCacheDir(), getCacheFileName(url, FileExtension.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }
        File zipFile = new File(getNetworkCacheDir(), getCacheFileName(url, FileExtension.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        File gzipFile = new File(getNetworkCacheDir(), getCacheFileName(url, FileExtension.GZIP, false));
        if (gzipFile.exists()) {
            return gzipFile;
        }
        return null;
    }

    public File writeToCache(String url, InputStream stream, FileExtension extension) throws IOException {
        // The file is written under the temporary name, which fetchCachedFile does not look for.
        String filename = getCacheFileName(url, extension, true);
        File file = new File(getNetworkCacheDir(), filename);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    if (read != -1) {
                        output.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            // The input stream is closed even if the output file cannot be opened or a write
            // fails.
            stream.close();
        }
        return file;
    }

    public File getNetworkCacheDir() {
        // The target of contextSource must be a Context; the cast fails otherwise.
        Context context = (Context) this.contextSource.target;
        File cacheDir = new File(context.getCacheDir(), "lottie_network_cache");
        if (cacheDir.isFile()) {
            // A plain file at the folder path is removed so the folder can be created there.
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static String getCacheFileName(String url, FileExtension extension, boolean tempFile) {
        String suffix = extension.extension;
        if (tempFile) {
            String tempPrefix = ".temp";
            suffix = tempPrefix.concat(suffix);
        }
        String filename = url.replaceAll("\\W+", "");
        // The limit shrinks with the suffix; a 10-character suffix leaves 232 characters for the
        // URL part.
        int maxLength = 242 - suffix.length();
        if (filename.length() > maxLength) {
            // Longer names are replaced by the 32-character hex MD5 digest; if MD5 is unavailable,
            // the name is cut to the limit.
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] digest = messageDigest.digest(filename.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", Byte.valueOf(b)));
                }
                filename = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                filename = filename.substring(0, maxLength);
            }
        }
        return DebugLogger.concat("lottie_cache_", filename, suffix);
    }
}
