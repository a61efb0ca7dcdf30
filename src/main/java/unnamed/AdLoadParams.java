/*
 * AutoValue value type holding an ad load request, its timeout in milliseconds and its format.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdLoadParams {
    public abstract AdLoadRequest getRequest();

    public abstract long getTimeoutMillis();

    public abstract AdLoadFormat getFormat();
}
