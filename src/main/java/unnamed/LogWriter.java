/*
 * Writer that buffers characters and sends each completed line as a debug log entry under the
 * FragmentManager tag. flush and close send any partial line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {

    public final StringBuilder buffer;

    public final String tag;

    public LogWriter() {
        this.buffer = new StringBuilder(128);
        this.tag = "FragmentManager";
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    public final void flushBuffer() {
        StringBuilder sb = this.buffer;
        // An empty buffer logs nothing, so blank lines and repeated flushes produce no entries.
        if (sb.length() > 0) {
            Log.d(this.tag, sb.toString());
            sb.delete(0, sb.length());
        }
    }


    @Override
    public final void write(char[] buf, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char c = buf[offset + i];
            // The newline itself is never buffered; for example, writing ab, a newline, then cd
            // logs ab and keeps cd until the next newline or flush.
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
