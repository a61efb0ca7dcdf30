/*
 * Contract for fetching media by URL. downloadChunk and downloadFile take a continuation in the
 * Kotlin suspend-call style, while openStream and streamChunks give stream-based access. A
 * download outcome is a DownloadResult: either CachedFile, which holds a File, or one of the
 * DownloadFailure kinds naming the cause. ExceptionMapper turns caught exceptions into some of
 * those kinds.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStream;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.Provider5;

public interface MediaDownloader {

    /**
     * Outcomes are told apart by type, for example instanceof CachedFile against instanceof
     * DownloadFailure.
     */
    abstract class DownloadResult {

        public static final class CachedFile extends DownloadResult {
            @NotNull
            public final java.io.File file;

            /**
             * getClass makes a null file throw NullPointerException here, so file is never null on
             * a built instance.
             */
            public CachedFile(@NotNull File file) {
                file.getClass();

                this.file = file;
            }
        }

        /**
         * Each failure kind is a stateless subclass with a shared INSTANCE and no message, status
         * code or cause; instanceof identifies the kind.
         */
        public abstract static class DownloadFailure extends DownloadResult {

            public static final class CancelledFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.CancelledFailure INSTANCE = new DownloadFailure.CancelledFailure();
            }

            public static final class HttpFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.HttpFailure INSTANCE = new DownloadFailure.HttpFailure();
            }

            public static final class ServerFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.ServerFailure INSTANCE = new DownloadFailure.ServerFailure();
            }

            public static final class ClientFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.ClientFailure INSTANCE = new DownloadFailure.ClientFailure();
            }

            public static final class RedirectFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.RedirectFailure INSTANCE = new DownloadFailure.RedirectFailure();
            }

            /**
             * ExceptionMapper returns this for any IOException not first matched as
             * UnknownHostException, SocketException or SSLHandshakeException.
             */
            public static final class IoFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.IoFailure INSTANCE = new DownloadFailure.IoFailure();
            }

            public static final class SecurityFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.SecurityFailure INSTANCE = new DownloadFailure.SecurityFailure();
            }

            public static final class ConnectionFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.ConnectionFailure INSTANCE = new DownloadFailure.ConnectionFailure();
            }

            public static final class SocketFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.SocketFailure INSTANCE = new DownloadFailure.SocketFailure();
            }

            public static final class SslHandshakeFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.SslHandshakeFailure INSTANCE = new DownloadFailure.SslHandshakeFailure();
            }

            public static final class DiskFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.DiskFailure INSTANCE = new DownloadFailure.DiskFailure();
            }

            /**
             * ExceptionMapper returns this for a NumberFormatException.
             */
            public static final class ParseFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.ParseFailure INSTANCE = new DownloadFailure.ParseFailure();
            }

            /**
             * ExceptionMapper returns this for a MediaDownloadException.
             */
            public static final class InternalFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.InternalFailure INSTANCE = new DownloadFailure.InternalFailure();
            }

            public static final class ChecksumFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.ChecksumFailure INSTANCE = new DownloadFailure.ChecksumFailure();
            }

            public static final class ChunkFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.ChunkFailure INSTANCE = new DownloadFailure.ChunkFailure();
            }

            public static final class ContentFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.ContentFailure INSTANCE = new DownloadFailure.ContentFailure();
            }

            /**
             * ExceptionMapper returns this for an UnknownHostException, tested before the other
             * network failures.
             */
            public static final class HostNotFoundFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.HostNotFoundFailure INSTANCE = new DownloadFailure.HostNotFoundFailure();
            }

            /**
             * ExceptionMapper's fallback for anything matching none of its tests, including a null
             * argument.
             */
            public static final class UnknownFailure extends DownloadFailure {

                @NotNull
                public static final DownloadFailure.UnknownFailure INSTANCE = new DownloadFailure.UnknownFailure();
            }
        }
    }

    /**
     * Fetches the chunk of url named by chunkId; unlike downloadFile it takes the chunk-specific
     * continuation type.
     */
    @Nullable
    Object downloadChunk(@NotNull String url, @NotNull String chunkId, @NotNull ChunkDownloadContinuation continuation);

    /**
     * Fetches the whole resource at url; the Object return follows the suspend-call style, holding
     * either the outcome or a suspension marker.
     */
    @Nullable
    Object downloadFile(@NotNull String url, @NotNull ContinuationImpl continuation);

    @NotNull
    MediaStream openStream(@NotNull String url);

    /**
     * Unlike openStream, returns a Provider5 of MediaStream for url rather than a single stream.
     */
    @NotNull
    Provider5<MediaStream> streamChunks(@NotNull String url);
}
