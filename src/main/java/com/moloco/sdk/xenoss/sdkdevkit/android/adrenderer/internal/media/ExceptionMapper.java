/*
 * Classifies an exception into one of the shared DownloadFailure singletons. It tests the
 * exception's type in a fixed sequence, returns the first match, and falls back to UnknownFailure.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.jetbrains.annotations.NotNull;

public final class ExceptionMapper {
    // Order matters: the specific IOException subclasses are checked before IOException.
    @NotNull
    public static final MediaDownloader.DownloadResult.DownloadFailure toFailure(@NotNull Exception e) {
        // Example: an UnknownHostException returns HostNotFoundFailure, while a
        // FileNotFoundException, matching none of the three tests before it, reaches IoFailure.
        if (e instanceof UnknownHostException) {
            return MediaDownloader.DownloadResult.DownloadFailure.HostNotFoundFailure.INSTANCE;
        }
        if (e instanceof SocketException) {
            return MediaDownloader.DownloadResult.DownloadFailure.SocketFailure.INSTANCE;
        }
        if (e instanceof SSLHandshakeException) {
            return MediaDownloader.DownloadResult.DownloadFailure.SslHandshakeFailure.INSTANCE;
        }
        if (e instanceof IOException) {
            return MediaDownloader.DownloadResult.DownloadFailure.IoFailure.INSTANCE;
        }
        // SecurityException and NumberFormatException are unchecked and not IOExceptions, so
        // placing them after the IOException test does not change their result.
        if (e instanceof SecurityException) {
            return MediaDownloader.DownloadResult.DownloadFailure.SecurityFailure.INSTANCE;
        }
        if (e instanceof MediaDownloadException) {
            return MediaDownloader.DownloadResult.DownloadFailure.InternalFailure.INSTANCE;
        }
        if (e instanceof NumberFormatException) {
            return MediaDownloader.DownloadResult.DownloadFailure.ParseFailure.INSTANCE;
        }
        // A null argument fails every instanceof test and so also ends here.
        return MediaDownloader.DownloadResult.DownloadFailure.UnknownFailure.INSTANCE;
    }
}
