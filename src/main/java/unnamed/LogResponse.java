/*
 * Parses a JSON response object down to its nextRequestWaitMillis value and gives that value
 * equality semantics. parse reads top-level fields in order, skipping unrelated ones, and returns
 * as soon as the field appears. The reader is closed whichever way parse ends.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @NonNull
    public static LogResponse parse(@NonNull BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);

        try {
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                String fieldName = jsonReader.nextName();
                if (fieldName.equals("nextRequestWaitMillis")) {
                    // Accepts both 30000 and "30000"; a quoted non-numeric value makes
                    // Long.parseLong throw NumberFormatException.
                    long nextRequestWaitMillis = jsonReader.peek() == JsonToken.STRING ? Long.parseLong(jsonReader.nextString()) : jsonReader.nextLong();
                    // Returning early leaves later fields unread, which is harmless because the
                    // finally block closes the reader.
                    return new LogResponse(nextRequestWaitMillis);
                }

                jsonReader.skipValue();
            }

            // Reached when the object ends without the field, including an empty object {}.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof LogResponse) {
                LogResponse other = (LogResponse)o;
                if (this.nextRequestWaitMillis == other.nextRequestWaitMillis) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        long h = this.nextRequestWaitMillis;
        // Folds the high and low 32 bits together and XORs a constant; for a value of 1 this gives
        // 1 ^ 1000003 = 1000002.
        return (int)(h >>> 32) ^ (int)h ^ 1000003;
    }

    @Override
    public String toString() {
        long waitMillis = this.nextRequestWaitMillis;
        return "LogResponse{nextRequestWaitMillis=" + waitMillis + "}";
    }
}
