package unnamed;

import java.io.IOException;

/** A sink that data described by a {@link WriteRequest} can be written to. */
public interface ByteSink {

  /**
   * Opens the sink for the given request.
   *
   * @param request Describes where the data will be written.
   */
  void open(WriteRequest request) throws IOException;

  /** Closes the sink. */
  void close() throws IOException;

  /**
   * Writes data to the sink.
   *
   * @param buffer The buffer from which data should be read.
   * @param offset The offset of the data within {@code buffer}.
   * @param length The length in bytes of the data to be written.
   */
  void write(byte[] buffer, int offset, int length) throws IOException;
}
