/*
 * Builds TransportSender instances only for encodings in the supported set. Every sender it
 * creates shares the same stored params and backend.
 */
package unnamed;

import java.util.Set;

public final class SupportedEncodingFactory implements RequestFactory {
  public final SenderBackend encoderCreator;
  public final TransportParams encoderParams;
  public final Set<PayloadEncoding> supportedEncodings;

  public SupportedEncodingFactory(
      Set set, TransportParams encoderParams, SenderBackend encoderCreator) {
    this.supportedEncodings = set;
    this.encoderParams = encoderParams;
    this.encoderCreator = encoderCreator;
  }

  @Override
  public final TransportSender create(
      String name,
      PayloadEncoding encoding,
      PayloadTransformer transformer) {
    Set<PayloadEncoding> set = this.supportedEncodings;
    if (set.contains(encoding)) {
      return new TransportSender<>(
          this.encoderParams, name, encoding, transformer, this.encoderCreator);
    }
    // An unsupported encoding is reported with the encoding and the whole supported set as format
    // arguments, and null is returned instead of a sender.
    ErrorReporter.report(
        "%s is not supported byt this factory. Supported encodings are: %s.",
        new Object[] {encoding, set});
    return null;
  }
}
