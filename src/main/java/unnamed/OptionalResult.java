/*
 * AutoValue type exposing a single result value that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OptionalResult {
    @Nullable
    public abstract ResultPayload getResult();
}
