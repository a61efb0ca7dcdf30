/*
 * Suspension state for ChunkedMediaDownloaderImpl.downloadFullFile. It has fields for a
 * downloader, a file and a DownloadResponse, plus the resumed result and a step label. On
 * resumption it calls downloadFullFile again with itself as the continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import unnamed.DownloadResponse;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloaderImpl", f = "ChunkedMediaDownloader.kt", l = {294,
        294}, m = "downloadFullFile")
public final class DownloadFullFileContinuation extends ContinuationImpl {
    public ChunkedMediaDownloaderImpl downloader;
    public File file;
    public DownloadResponse response;
    public Object result;
    public int label;
    // The downloader whose downloadFullFile is re-entered; set once at construction, unlike the
    // mutable fields above.
    public final ChunkedMediaDownloaderImpl owner;

    public DownloadFullFileContinuation(ChunkedMediaDownloaderImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes -2147483646
        // while its low 31 bits still read 2.
        this.label |= Integer.MIN_VALUE;
        // The two middle arguments are passed as null; this object is the only state handed back
        // in.
        return ChunkedMediaDownloaderImpl.downloadFullFile(this.owner, null, null, this);
    }
}
