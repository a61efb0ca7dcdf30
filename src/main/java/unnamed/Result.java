/*
 * Holds either a RequestResult value or a Throwable error, each set by its own constructor with
 * the other left null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class Result<V> {

    @Nullable
    public final RequestResult value;
    @Nullable
    public final Throwable error;

    public Result(RequestResult value) {
        this.value = value;
        error = null;
    }

    public Result(Throwable error) {
        this.value = null;
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof Result<?>) {
            Result<V> other = (Result<V>) obj;

            // Values match only by identity, while errors match by toString text, so two
            // exceptions of the same class and message compare equal.
            if (value != null && value == other.value) {
                return true;
            } else if (error != null && other.error != null) {
                return error.toString().equals(other.error.toString());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the error's toString rather than the Throwable itself, following how equals
        // compares errors.
        return Arrays.hashCode(new Object[]{value, error == null ? null : error.toString()});
    }
}
