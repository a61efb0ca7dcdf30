/*
 * Wraps an upstream data source and copies every byte read from it into a DataSink. Opening opens
 * upstream first, then the sink with the resolved spec. Reading forwards each chunk to the sink
 * and tracks the bytes left. Closing closes upstream and then, if opened, the sink.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class TeeDataSource implements androidx.media3.datasource.a {
    public boolean sinkOpened;
    public long bytesRemaining;
    public final androidx.media3.datasource.a upstream;
    public final DataSink dataSink;

    public TeeDataSource(androidx.media3.datasource.a upstream, DataSink dataSink) {
        this.upstream = upstream;
        dataSink.getClass();
        this.dataSink = dataSink;
    }

    @Override
    public final long a(DataSpec dataSpec) throws IOException {
        // The upstream's result is stored first because read() uses it as the byte budget.
        long bytesOpened = this.upstream.a(dataSpec);
        this.bytesRemaining = bytesOpened;
        // A zero-length open never opens the sink, so read() returns -1 at once and close() skips
        // the sink.
        if (bytesOpened == 0) {
            return 0L;
        }
        long length = dataSpec.g;
        // an unbounded request gets the length the upstream resolved
        if (length == -1 && bytesOpened != -1) {
            dataSpec = new DataSpec(dataSpec.a, dataSpec.b, dataSpec.c, dataSpec.d, dataSpec.e, dataSpec.f, bytesOpened, dataSpec.h, dataSpec.i);
        }
        // The flag is set before the sink opens, so close() still closes the sink if opening it
        // throws.
        this.sinkOpened = true;
        this.dataSink.a(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public final void c(TransferListener transferListener) {
        transferListener.getClass();
        // The transfer listener goes only to upstream, not to the sink.
        this.upstream.c(transferListener);
    }

    @Override
    public final void close() throws IOException {
        DataSink dataSink = this.dataSink;
        try {
            // The finally block closes the sink even when the upstream close throws. Clearing the
            // flag first keeps a second close() from closing the sink again.
            this.upstream.close();
        } finally {
            if (this.sinkOpened) {
                this.sinkOpened = false;
                dataSink.close();
            }
        }
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    @Nullable
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // A budget of -1 (unknown length) is never decremented, so the end of data then comes only
        // from the upstream read.
        if (this.bytesRemaining == 0) {
            return -1;
        }
        int bytesRead = this.upstream.read(bArr, i, i2);
        // Only positive counts reach the sink. Example: with 1000 bytes remaining, a 300-byte read
        // writes 300 bytes and leaves 700.
        if (bytesRead > 0) {
            this.dataSink.write(bArr, i, bytesRead);
            long remaining = this.bytesRemaining;
            if (remaining != -1) {
                this.bytesRemaining = remaining - bytesRead;
            }
        }
        return bytesRead;
    }
}
