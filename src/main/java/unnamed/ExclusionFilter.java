/*
 * An adapter factory that decides, per type, whether values are skipped. Anonymous and non-static
 * local classes, other than enums, are excluded in both directions; for other types the
 * serialization and deserialization rule lists are checked. An excluded type gets a wrapping
 * adapter, and any other type gets null so the codec moves on to other factories.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ExclusionFilter implements AdapterFactory, Cloneable {
    public static final ExclusionFilter DEFAULT = new ExclusionFilter();
    public final List<ExclusionRule> serializationRules = Collections.EMPTY_LIST;
    /**
     * Both lists are the same empty list and the fields are final, so isExcludedByRules returns
     * false for every class.
     */
    public final List<ExclusionRule> deserializationRules = serializationRules;

    // 8 is Modifier.STATIC: matches non-enum, non-static anonymous or local classes
    public static boolean isAnonymousOrNonStaticLocal(Class cls) {
        return !Enum.class.isAssignableFrom(cls) && (cls.getModifiers() & 8) == 0
                && (cls.isAnonymousClass() || cls.isLocalClass());
    }

    public final boolean isExcludedByRules(Class<?> cls, boolean serialize) {
        for (ExclusionRule exclusionRule : serialize ? this.serializationRules : this.deserializationRules) {
            if (exclusionRule.applies()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // If cloning fails, the error is reported and null is returned instead of throwing.
        try {
            return (ExclusionFilter) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    @Override
    public final <T> ValueAdapter<T> create(JsonCodec codec, TypeToken<T> typeToken) {
        Class<? super T> cls = typeToken.a_4;
        boolean excludedClass = isAnonymousOrNonStaticLocal(cls);
        boolean skipSerialize = excludedClass || isExcludedByRules(cls, true);
        boolean skipDeserialize = excludedClass || isExcludedByRules(cls, false);
        if (skipSerialize || skipDeserialize) {
            // The wrapper fetches the codec's delegate adapter on first use in an allowed
            // direction and caches it in delegate. Later reads and writes reuse it.
            return new ValueAdapter<T>() {
                public ValueAdapter<T> delegate;

                @Override
                public final T read(JsonInput jsonInput) throws IOException {
                    if (!skipDeserialize) {
                        ValueAdapter typeAdapter = this.delegate;
                        if (typeAdapter == null) {
                            typeAdapter = codec.delegateAdapter(ExclusionFilter.this, typeToken);
                            this.delegate = typeAdapter;
                        }
                        return (T) typeAdapter.read(jsonInput);
                    }
                    // An excluded read still consumes the value so the input stays on the next
                    // token, then yields null.
                    jsonInput.skipValue();
                    return null;
                }

                @Override
                public final void write(JsonOutput jsonOutput, T t) throws IOException {
                    if (skipSerialize) {
                        // An excluded write puts a JSON null where the value would go.
                        jsonOutput.nullValue();
                        return;
                    }
                    ValueAdapter typeAdapter = this.delegate;
                    if (typeAdapter == null) {
                        typeAdapter = codec.delegateAdapter(ExclusionFilter.this, typeToken);
                        this.delegate = typeAdapter;
                    }
                    typeAdapter.write(jsonOutput, t);
                }
            };
        }
        return null;
    }
}
