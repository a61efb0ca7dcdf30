/*
 * Produces a new instance for the schema by casting the default instance to the protobuf n type
 * and returning the result of its l call.
 */
package unnamed;

public final class ProtoBuilderFactory implements NewInstanceSchema {

    @Override
    public androidx.datastore.preferences.protobuf.n newInstance(Object defaultInstance) {
        androidx.datastore.preferences.protobuf.n defaultInstance2 = (androidx.datastore.preferences.protobuf.n) defaultInstance;
        androidx.datastore.preferences.protobuf.n instance = defaultInstance2.l();
        return instance;
    }
}
