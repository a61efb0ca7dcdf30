/*
 * Converts JSON numbers to and from Double, mapping JSON null to Java null in both directions.
 */
package unnamed;

import java.io.IOException;

public final class DoubleTypeAdapter extends TypeAdapter {

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    return in.nextDouble();
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    Number number = (Number) value;
    if (number == null) {
      out.nullValue();
      return;
    }
    double doubleValue = number.doubleValue();
    // Runs before out.value, so if the check throws, nothing is written.
    Gson.checkValidFloatingPoint(doubleValue);
    out.value(doubleValue);
  }
}
