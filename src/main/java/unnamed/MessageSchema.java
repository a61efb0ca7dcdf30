/*
 * Contract for protobuf message handling tied to one message type T, covering construction,
 * merging, initialization checks, equality and hashing, size and writing, and making a message
 * immutable. Some operations take T, while others take the library's own message classes.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T> {
    int hashCodeOf(androidx.datastore.preferences.protobuf.a message);

    boolean isInitialized(T message);

    void mergeFrom(Object message, androidx.datastore.preferences.protobuf.f reader, androidx.datastore.preferences.protobuf.i extensionRegistry) throws IOException;

    void mergeFrom(T message, T other);

    boolean equals(androidx.datastore.preferences.protobuf.n message, androidx.datastore.preferences.protobuf.n other);

    T newInstance();

    int getSerializedSize(androidx.datastore.preferences.protobuf.n message);

    void makeImmutable(T message);

    void writeTo(T message, androidx.datastore.preferences.protobuf.j0 writer) throws IOException;
}
