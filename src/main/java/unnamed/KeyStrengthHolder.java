/*
 * Holds an optional strength level and renders it through a ToStringHelper named after this class.
 * A keyStrength entry is added only when a level is set.
 */
package unnamed;

public final class KeyStrengthHolder {

  public KeyOptions.Strength.Level strength;

  @Override
  public final String toString() {
    Objects2.ToStringHelper toStringHelper =
        new Objects2.ToStringHelper(KeyStrengthHolder.class.getSimpleName());
    KeyOptions.Strength.Level value = this.strength;
    if (value != null) {
      String text = TextConverter.convert(value.toString());
      // Appends the entry by linking a new holder after the current tail and then moving the tail
      // to it, which keeps entries in insertion order.
      Objects2.ToStringHelper.ValueHolder holder = new Objects2.ToStringHelper.ValueHolder();
      toStringHelper.tail.next = holder;
      toStringHelper.tail = holder;
      holder.value = text;
      holder.name = "keyStrength";
    }
    return toStringHelper.toString();
  }
}
