/*
 * Gson adapter for java.sql.Timestamp that reuses whatever adapter Gson has for Date. Writing
 * delegates directly, since a Timestamp is a Date. Reading converts the parsed Date into a
 * Timestamp with the same millisecond value.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class DateToTimestampAdapter extends TypeAdapter<Timestamp> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Matches only when the token's a_4 field is exactly Timestamp.class, so subclasses
            // are not matched. Any other type gets null, meaning this factory does not handle it.
            if (typeToken.a_4 == Timestamp.class) {
                TypeAdapter dateAdapter = gson.getAdapter(TypeToken.get(Date.class));
                return (TypeAdapter<T>) new DateToTimestampAdapter(dateAdapter);
            }
            return null;
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    public DateToTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final void write(JsonWriter writer, Timestamp value) throws IOException {
        dateAdapter.write(writer, value);
    }

    @Override
    public final Timestamp read(JsonReader reader) throws IOException {
        Date date = dateAdapter.read(reader);
        // A null Date, as from a JSON null, stays null rather than becoming a Timestamp.
        return date != null ? new Timestamp(date.getTime()) : null;
    }
}
