/*
 * Gson adapter factory for Collection types. create returns null for any type whose raw class is
 * not a Collection, so Gson goes on to other factories. Otherwise it works out the element type,
 * fetches that type's adapter from gson and a creator for the concrete collection, and pairs them
 * in CollectionTypeAdapter. That adapter maps one collection to one JSON array and back.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Creates adapters that read and write collections as JSON arrays.
 */
public final class CollectionTypeAdapterFactory implements AdapterFactory {
    public final CreatorFactory constructorConstructor;

    public CollectionTypeAdapterFactory(CreatorFactory constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        TypeAdapter adapter;
        Type type = typeToken.b;
        Class<? super T> cls = typeToken.a_4;
        if (!Collection.class.isAssignableFrom(cls)) {
            return null;
        }
        // A wildcard is handled as its first upper bound, so ? extends List<String> is treated as
        // List<String>.
        if (type instanceof WildcardType) {
            type = ((WildcardType)type).getUpperBounds()[0];
        }
        Checks.checkArgument(Collection.class.isAssignableFrom(cls));
        // Resolves the Collection supertype against the declared type, so ArrayList<String> yields
        // Collection<String> and the element type String. A raw type is not parameterized and
        // leaves the element type as Object.
        final Type type2 = TypeResolver.resolve(type, cls, TypeResolver.supertypeOf(type, cls, Collection.class), new HashMap<>());
        Type type3 = Object.class;
        if (type2 instanceof ParameterizedType) {
            type3 = ((ParameterizedType)type2).getActualTypeArguments()[0];
        }
        adapter = gson.getAdapter(TypeToken.get(type3));
        final Creator creator = this.constructorConstructor.creatorFor(typeToken);
        return (TypeAdapter<T>)new CollectionTypeAdapter(gson, type3, adapter, creator);
    }

    public static final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>>
    {
        public final ElementAdapterWrapper elementAdapter;
        public final Creator<? extends Collection<E>> collectionConstructor;
        
        public CollectionTypeAdapter(final Gson gson, final Type type, final TypeAdapter<E> typeAdapter, final Creator<? extends Collection<E>> collectionConstructor) {
            // Wraps the element adapter together with the declared element type. write goes
            // through this wrapper, while read calls the wrapper's delegate directly.
            this.elementAdapter = new ElementAdapterWrapper<>(gson, typeAdapter, type);
            this.collectionConstructor = collectionConstructor;
        }
        
        @Override
        public final void write(final JsonOutput out, final Collection<E> collection) throws IOException {
            // A null collection is written as JSON null, and read maps JSON null back to a null
            // collection.
            if (collection == null) {
                out.writeNull();
                return;
            }
            out.beginArray();
            final Iterator<? extends E> iterator = collection.iterator();
            while (iterator.hasNext()) {
                this.elementAdapter.write(out, (Object)iterator.next());
            }
            out.endArray();
        }
        
        @Override
        public final Collection<E> read(final JsonInput in) throws IOException {
            if (in.peek() == JsonTokenKind.NULL) {
                in.nextNull();
                return null;
            }
            // Each read builds a fresh collection from the creator and adds the elements in array
            // order.
            final Collection collection = (Collection)this.collectionConstructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                collection.add(this.elementAdapter.delegate.read(in));
            }
            in.endArray();
            return (Collection<E>)collection;
        }
    }

}
