/*
 * Takes a pair of byte counts and writes them into the storage text. The text is the can_be_freed
 * string, a colon, the formatted freeable size, the of string and the formatted total.
 */
package unnamed;

import com.zenbevex.superapp.light.R;

public final class StorageUsageTextUpdater implements Function1 {
  public final DuplicatePhotosBinding binding;
  public final DuplicatePhotosFragment resolver;

  public StorageUsageTextUpdater(
      DuplicatePhotosBinding binding, DuplicatePhotosFragment resolver) {
    this.binding = binding;
    this.resolver = resolver;
  }

  @Override
  public final Object invoke(Object obj) {
    Pair4 pair4 = (Pair4) obj;
    // Both values are read as Number, so any boxed numeric type is accepted, and each is converted
    // to long before formatting.
    long freeableBytes = ((Number) pair4.first).longValue();
    long totalBytes = ((Number) pair4.second).longValue();
    this.binding.storageText.setText(
        this.resolver.resolveString(R.string.can_be_freed)
            + ": "
            + ((ByteSizeFormatter.Formatter) null).format(freeableBytes)
            + " "
            + this.resolver.resolveString(R.string.of)
            + " "
            + ((ByteSizeFormatter.Formatter) null).format(totalBytes));
    return Unit.INSTANCE;
  }
}
