/*
 * Acts as a Gson object constructor that never builds an instance: each construct call throws
 * JsonIOException with the message given at creation.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import com.google.gson.JsonIOException;

public final class ErrorThrowingSupplier implements ObjectConstructor<Object> {
    public final String exceptionMessage;

    public ErrorThrowingSupplier(String str) {
        this.exceptionMessage = str;
    }

    @Override
    public final Object construct() {
        throw new JsonIOException(this.exceptionMessage);
    }
}
