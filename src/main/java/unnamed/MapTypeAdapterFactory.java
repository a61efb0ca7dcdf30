/*
 * Gson adapters are built here for any Map type. They read either a JSON object or an array of
 * key-value pairs, and always write a JSON object. The factory works out the key and value types
 * from the requested type and gets an adapter for each from Gson, using a string form for Boolean
 * keys. It pairs these with a constructor for the concrete map. The inner adapter fills a freshly
 * built map and rejects a repeated key with a JsonSyntaxException.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.type;
        final Class<? super T> rawType = typeToken.rawType;
        // Returning null tells Gson that this factory does not handle the type, so other factories
        // are tried.
        if(!Map.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type[] keyAndValueTypes;
        // Properties is always treated as String to String, without resolving its generic
        // supertype.
        if(type == Properties.class) {
            keyAndValueTypes = new Type[]{String.class, String.class};
        }
        else {
            // A wildcard such as ? extends Map<String, Integer> is replaced by its first upper
            // bound before resolution.
            if(type instanceof WildcardType) {
                type = ((WildcardType) type).getUpperBounds()[0];
            }
            Preconditions.checkArgument(Map.class.isAssignableFrom(rawType));
            // Resolves the Map supertype of the requested type. For example, a class Ages extends
            // HashMap<String, Integer> gives String keys and Integer values.
            final Type resolve = GsonTypes.resolve(type, rawType, GsonTypes.getGenericSupertype(type, rawType, Map.class), new HashMap<>());
            if(resolve instanceof ParameterizedType) {
                keyAndValueTypes = ((ParameterizedType) resolve).getActualTypeArguments();
            }
            else {
                // A raw map type with no type arguments falls back to Object keys and Object
                // values.
                keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
        }

        Type keyType = keyAndValueTypes[0];
        // Boolean keys use a string-form boolean adapter, because member names in a JSON object
        // are always strings.
        final TypeAdapter adapter = keyType != boolean.class && keyType != Boolean.class ? gson.getAdapter(TypeToken.get(keyType)) : TypeAdapters.BOOLEAN_AS_STRING;
        final Type valueType = keyAndValueTypes[1];
        final TypeAdapter adapter2 = gson.getAdapter(TypeToken.get(valueType));
        final Creator mapConstructor = this.constructorConstructor.get(typeToken);

        return new MapTypeAdapter<>(gson, keyAndValueTypes[0], adapter, keyAndValueTypes[1], adapter2, mapConstructor);
    }


    /**
     * Wraps the key and value adapters in runtime-type wrappers. Reading goes through the
     * wrappers' delegates, while values are written through the value wrapper itself.
     */
    public final class MapTypeAdapter<K, V> extends TypeAdapter {
        public final RuntimeTypeWrapper keyAdapter;
        public final RuntimeTypeWrapper valueAdapter;
        public final Creator<? extends Map<K, V>> mapConstructor;

        public MapTypeAdapter(Gson gson, Type keyType, TypeAdapter<K> keyAdapter, Type valueType, TypeAdapter<V> valueAdapter, Creator<? extends Map<K, V>> mapConstructor) {
            this.keyAdapter = new RuntimeTypeWrapper<>(gson, keyAdapter, keyType);
            this.valueAdapter = new RuntimeTypeWrapper<>(gson, valueAdapter, valueType);
            this.mapConstructor = mapConstructor;
        }

        @Override
        public final Object read(JsonReader reader) throws IOException {

            // A JSON null gives a null map rather than an empty one.
            final JsonToken tokenToCheck = reader.peek();
            if(tokenToCheck == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            final Map map = this.mapConstructor.construct();
            boolean keyObjected;
            // The array form is read as nested two-element arrays, such as [[1,"a"],[2,"b"]], with
            // the key first in each pair.
            if(tokenToCheck == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();

                while(reader.hasNext()) {
                    reader.beginArray();
                    final Object jsonKey = this.keyAdapter.delegate.read(reader);
                    final Object oldValue = map.put(jsonKey, this.valueAdapter.delegate.read(reader));
                    // A key counts as a duplicate only when put returns a non-null earlier value.
                    if(oldValue == null) {
                        keyObjected = false;
                    }
                    else {
                        keyObjected = true;
                    }

                    if(keyObjected) {
                        throw new JsonSyntaxException(StringHelper.withPrefix(jsonKey, "duplicate key: "));
                    }

                    // Closes the pair array. Each pair must hold exactly one key and one value, or
                    // endArray fails.
                    reader.endArray();
                }

                reader.endArray();
                return map;
            }
            reader.beginObject();
            while(reader.hasNext()) {
                // Promote the pending name to a value so the key adapter can read it
                if(reader instanceof JsonTreeReader) {
                    // For a tree reader, the current entry is taken from the iterator on top of
                    // the stack. Its value and then its key are pushed, so the key is read first,
                    // as a string primitive.
                    final JsonTreeReader treeReader = (JsonTreeReader) reader;
                    treeReader.expect(JsonToken.NAME);
                    final Map.Entry entry = (Map.Entry) ((Iterator) treeReader.peekStack()).next();
                    treeReader.push(entry.getValue());
                    treeReader.push(new JsonPrimitive2((String) entry.getKey()));
                }
                else {
                    // For a streaming reader, the cached peek code is read, with doPeek computing
                    // it when it is 0. Only codes 13, 12 and 14 are remapped. Any other code
                    // throws "Expected a name" with the reader's location.
                    int previousToken = reader.peeked;
                    if(previousToken == 0) {
                        previousToken = reader.doPeek();
                    }

                    if(previousToken == 13) {
                        reader.peeked = 9;
                    }
                    else if(previousToken == 12) {
                        reader.peeked = 8;
                    }
                    else if(previousToken == 14) {
                        reader.peeked = 10;
                    }
                    else {
                        ExceptionHelper.throwIllegalState(new StringBuilder("Expected a name but was ").append(reader.peek()), reader.locationString());
                    }
                }

                // Whichever branch ran above, the key adapter now reads the key, and the value
                // adapter reads the value after it. Both reads go through the delegates rather
                // than the runtime-type wrappers.
                final Object key = this.keyAdapter.delegate.read(reader);
                final Object oldValue = map.put(key, this.valueAdapter.delegate.read(reader));
                if(oldValue == null) {
                    keyObjected = false;
                }
                else {
                    keyObjected = true;
                }

                if(keyObjected) {
                    throw new JsonSyntaxException(StringHelper.withPrefix(key, "duplicate key: "));
                }
            }
            reader.endObject();
            return map;
        }

        @Override
        public final void write(JsonWriter jsonWriter, Object value) throws IOException {

            // A null map is written as JSON null. Otherwise each entry becomes a member named
            // String.valueOf(key), so a null key becomes "null" and keys never pass through the
            // key adapter.
            final Map source = (Map) value;
            if (source == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            for(Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
                jsonWriter.name(String.valueOf(entry.getKey()));
                final Object jsonValue = entry.getValue();
                this.valueAdapter.write(jsonWriter, jsonValue);
            }

            jsonWriter.endObject();
        }

    }

}
