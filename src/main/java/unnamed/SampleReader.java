/*
 * Discards sample data. readData reads up to 4096 bytes at a time into a reused scratch buffer and
 * reports the count, writeData skips the bytes, and format and metadata calls do nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class SampleReader implements SampleOutput {
   public final byte[] buffer;

   public SampleReader() {
      this.buffer = new byte[4096];
   }

   @Override
   public int readData(ReadableData input, int length, boolean allowEndOfInput) throws IOException {
      // A request of 10000 bytes reads at most 4096 here; callers must loop for the rest.
      int bytesRead = input.read(this.buffer, 0, Math.min(this.buffer.length, length));
      int result;
      // -1 signals end of input: it is returned when allowEndOfInput is set, and otherwise
      // ThrowingHelpers.throwEof is called.
      if (bytesRead == -1) {
         if (allowEndOfInput) {
            result = -1;
         } else {
            ThrowingHelpers.throwEof();
            result = 0;
         }
      } else {
         result = bytesRead;
      }

      return result;
   }

   @Override
   public void setFormat(androidx.media3.common.h format) {
   }

   @Override
   public void writeData(ParsableBytes data, int size, int tag) {
      data.skipBytes(size);
   }

   @Override
   public void writeMetadata(long timeUs, int flags, int size, int offset, @Nullable SampleOutput.CryptoData cryptoData) {
   }
}
