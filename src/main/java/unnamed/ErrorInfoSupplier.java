/*
 * Builds, when invoked, a map describing an error: class name, message, and stack trace text
 * passed through StringUtils3.truncate with 4096. Each extra pair is added under an "extra_"
 * prefix.
 */
package unnamed;

import java.util.ArrayList;

public final class ErrorInfoSupplier implements Function0 {
    public final String className;
    public final String message;
    public final Throwable throwable;
    public final ArrayList extras;

    public ErrorInfoSupplier(String className, String message, Throwable throwable, ArrayList extras) {
        this.className = className;
        this.message = message;
        this.throwable = throwable;
        this.extras = extras;
    }

    @Override
    public final Object invoke() {
        ArrayMap customKeys = new ArrayMap<>();
        customKeys.put("class", className);
        customKeys.put("message", message);
        customKeys.put("stack",
                StringUtils3.truncate(4096, StackTraces.asString(throwable)));

        // Each entry must be a Pair4 whose first is a String; a pair ("id", 5) becomes key
        // "extra_id" with value 5.
        for (Object key:extras){
            Pair4 cast = (Pair4) key;
            String label = (String) cast.first;
            Object value = cast.second;
            customKeys.put("extra_"+label,value);
        }


        return customKeys.build();
    }
}
