/*
 * Suspension state for ChunkedMediaDownloaderImpl.writeChunkToFile. It has fields for a
 * downloader, a file and a ByteReadChannel, plus the resumed result and a step label. Each
 * resumption calls writeChunkToFile again with this object as its continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ByteReadChannel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloaderImpl", f = "ChunkedMediaDownloader.kt", l = {276,
        278}, m = "writeChunkToFile")
public final class WriteChunkContinuation extends ContinuationImpl {
    public ChunkedMediaDownloaderImpl downloader;
    public File file;
    public ByteReadChannel channel;
    public Object result;
    public int label;
    // The downloader whose writeChunkToFile is re-entered; fixed at construction.
    public final ChunkedMediaDownloaderImpl owner;

    public WriteChunkContinuation(ChunkedMediaDownloaderImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    // Declares IOException because the writeChunkToFile call it makes can let one propagate to the
    // resumer.
    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) throws IOException {
        this.result = result;
        // Setting only the sign bit turns a label of 1 into -2147483647 while its low 31 bits
        // still read 1.
        this.label |= Integer.MIN_VALUE;
        // The two middle arguments are null; the call relies on this object alone to carry the
        // state back in.
        return ChunkedMediaDownloaderImpl.writeChunkToFile(this.owner, null, null, this);
    }
}
