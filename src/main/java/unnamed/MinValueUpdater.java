package unnamed;

/**
 * Applied to each item, it leaves counter.minValue at the earliest trashed time in milliseconds.
 */
public final class MinValueUpdater implements Function1 {
   public final FailureCounter counter;

   public MinValueUpdater(FailureCounter counter) {
      this.counter = counter;
   }

   @Override
   public final Object invoke(Object value) {
      TrashItem item = (TrashItem) value;
      Object defaultKey = StorageUtils.DEFAULT_KEY;
      // Kept as a long so that a value above 2,147,483,647 does not wrap before the
      // comparison.
      long millis = (long) StorageUtils.toMillis(item.trashedTimestamp);
      FailureCounter counter = this.counter;
      if (millis < counter.minValue) {
         counter.minValue = millis;
      }

      return Unit.INSTANCE;
   }
}
