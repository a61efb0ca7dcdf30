/*
 * Creates two shared schema objects once, when the class loads: a list field schema from the full
 * protobuf runtime and a lite one.
 */
package unnamed;

public final class ProtobufSchemas {
    public static final androidx.datastore.preferences.protobuf.r liteSchema;
    public static final ListFieldSchema listSchema;

    static {
        ProtobufRuntime defaults = ProtobufRuntime.INSTANCE;
        ListFieldSchema type = null;
        try {
            // Any failure to find or build the full-runtime class is swallowed, leaving listSchema
            // null.
            type = (ListFieldSchema) Class.forName("androidx.datastore.preferences.protobuf.ListFieldSchemaFull").getDeclaredConstructor(null).newInstance(null);
        } catch (Exception e) {
        }
        listSchema = type;
        liteSchema = new androidx.datastore.preferences.protobuf.r();
    }
}
