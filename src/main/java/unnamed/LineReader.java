/*
 * Reads text lines from a file stream through an internal byte buffer, splitting on '\n' and
 * dropping a '\r' just before it. readLine first scans the bytes still buffered. If no newline is
 * there, it copies them into a growing output stream and keeps refilling the buffer until a
 * newline turns up. close and readLine both lock on the input stream, so they never run at the
 * same time.
 */
package unnamed;

import com.tp.common.DiskLruCacheUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
   /**
    * Set to null by close(), which also marks the reader as closed.
    */
   public byte[] buffer;
   /**
    * Bytes from bufferPos up to bufferEnd are read but not yet returned.
    */
   public int bufferEnd;
   public int bufferPos;
   public final Charset charset;
   public final FileInputStream input;

   public LineReader(FileInputStream input, Charset charset) {
      // Only the charset equal to DiskLruCacheUtil.a is accepted. Any other charset fails before
      // the stream is stored.
      if (!charset.equals(DiskLruCacheUtil.a)) {
         ErrorThrower.fail("Unsupported encoding");
         throw null;
      }
      this.input = input;
      this.charset = charset;
      this.buffer = new byte[8192];
   }

   @Override
   public final void close() throws IOException {
      synchronized (this.input) {
         // Checking the buffer makes a second close() a no-op instead of closing the stream again.
         if (this.buffer != null) {
            this.buffer = null;
            this.input.close();
         }
      }
   }

   public final String readLine() throws IOException {
      synchronized (this.input) {
         byte[] buffer = this.buffer;
         if (buffer == null) {
            throw new IOException("LineReader is closed");
         }

         // An empty window means a refill. At end of stream, EOFException is thrown even if
         // earlier lines were fully returned.
         if (this.bufferPos >= this.bufferEnd) {
            int read = this.input.read(buffer, 0, buffer.length);
            if (read == -1) {
               throw new EOFException();
            }
            this.bufferPos = 0;
            this.bufferEnd = read;
         }

         for (int index = this.bufferPos; index != this.bufferEnd; index++) {
            byte[] current = this.buffer;
            // 10 is '\n' and 13 is '\r'. For example, buffered "ab\r\nc" finds index 3 with start
            // 0. Byte 2 is '\r', so lineEnd is 2 and the line is "ab".
            if (current[index] == 10) {
               int start = this.bufferPos;
               int lineEnd;
               if (index != start) {
                  lineEnd = index - 1;
                  if (current[lineEnd] != 13) {
                     lineEnd = index;
                  }
               } else {
                  lineEnd = index;
               }

               String line = new String(current, start, lineEnd - start, this.charset.name());
               // The window now starts after the newline, leaving "c" for the next call.
               this.bufferPos = index + 1;
               return line;
            }
         }

         // collects the line across several reads; a trailing '\r' is dropped in toString()
         ByteArrayOutputStream out = new ByteArrayOutputStream(this.bufferEnd - this.bufferPos + 80) {
            @Override
            public final String toString() {
               int length = this.count;
               if (length > 0) {
                  int last = length - 1;
                  // Drops a '\r' that arrived at the end of one read while its '\n' came at the
                  // start of the next.
                  if (this.buf[last] == 13) {
                     length = last;
                  }
               }

               try {
                  return new String(this.buf, 0, length, LineReader.this.charset.name());
               } catch (UnsupportedEncodingException e) {
                  ExceptionHelper.rethrow(e);
                  return null;
               }
            }
         };

         while (true) {
            int start = this.bufferPos;
            out.write(this.buffer, start, this.bufferEnd - start);
            // Set to -1 before the read, so that if read() throws, the next readLine sees an empty
            // window and refills instead of copying the same bytes again.
            this.bufferEnd = -1;
            InputStream in = this.input;
            byte[] current = this.buffer;
            int read = in.read(current, 0, current.length);
            if (read == -1) {
               // If the stream ends before a newline, the bytes collected in out are discarded and
               // EOFException is thrown, so a final line without '\n' is never returned.
               throw new EOFException();
            }

            this.bufferPos = 0;
            this.bufferEnd = read;

            for (int index = 0; index != this.bufferEnd; index++) {
               byte[] data = this.buffer;
               if (data[index] == 10) {
                  int lineStart = this.bufferPos;
                  if (index != lineStart) {
                     // Only the bytes before the newline are added. The newline itself is skipped
                     // by moving bufferPos past it.
                     out.write(data, lineStart, index - lineStart);
                  }

                  this.bufferPos = index + 1;
                  return out.toString();
               }
            }
         }
      }
   }
}
