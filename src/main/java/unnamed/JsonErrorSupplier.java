/*
 * This constructor never builds anything: each construct call throws a JsonIOException carrying
 * the message given at creation.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import com.google.gson.JsonIOException;

public final class JsonErrorSupplier implements ObjectConstructor<Object> {
    public final String message;

    public JsonErrorSupplier(String message) {
        this.message = message;
    }

    @Override
    public final Object construct() {
        throw new JsonIOException(this.message);
    }

}
