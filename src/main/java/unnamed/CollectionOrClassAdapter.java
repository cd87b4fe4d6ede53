/*
 * Adapts JSON values in one of two modes chosen by constructor. Kind 0 reads and writes a JSON
 * array as a Collection, building a fresh collection through an ObjectConstructor and passing each element
 * through a TypeAdapterRuntimeWrapper. Kind 1 forwards to a delegate's adapter and, on read,
 * checks that the result is an instance of the expected class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

public final class CollectionOrClassAdapter extends TypeAdapter {
    public final byte kind;
    public final Object typeInfo;
    public final Object source;

    /**
     * Kind 1 keeps the delegate as source and the expected class as typeInfo.
     */
    public CollectionOrClassAdapter(TypeAdapterDelegate source, Class typeInfo) {
        this.kind = 1;
        this.source = source;
        this.typeInfo = typeInfo;
    }

    /**
     * Kind 0 keeps the element wrapper as typeInfo and the collection constructor as source.
     */
    public CollectionOrClassAdapter(Gson context, Type elementType, TypeAdapter elementTypeAdapter, ObjectConstructor constructor) {
        this.kind = 0;
        this.typeInfo = new TypeAdapterRuntimeWrapper(context, elementTypeAdapter, elementType);
        this.source = constructor;
    }

    @Override
    public final void write(JsonWriter out, Object collection) throws IOException {
        switch (this.kind) {
            case 0:
                Collection collection2 = (Collection) collection;
                // A null collection is written as JSON null instead of an empty array.
                if (collection2 == null) {
                    out.nullValue();
                    return;
                }
                out.beginArray();
                for (Object element : collection2) {
                    ((TypeAdapterRuntimeWrapper) this.typeInfo).write(out, element);
                }
                out.endArray();
                return;
            default:
                ((TypeAdapterDelegate) this.source).adapter.write(out, collection);
                return;
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0:
                Collection collection = null;
                // When this kind is reported, the value is consumed as a null and the method
                // returns null rather than an empty collection.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                } else {
                    TypeAdapterRuntimeWrapper typeAdapterRuntimeWrapper = (TypeAdapterRuntimeWrapper) this.typeInfo;
                    ObjectConstructor compatHost = (ObjectConstructor) this.source;
                    // A new collection is constructed on every read, so results are never shared
                    // between reads.
                    collection = (Collection) compatHost.construct();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Elements are read through the wrapper's inner adapter, not through the
                        // wrapper used for writing.
                        collection.add(((TypeAdapter) typeAdapterRuntimeWrapper.adapter).read(reader));
                    }
                    reader.endArray();
                }
                return collection;
            default:
                Class cls = (Class) this.typeInfo;
                Object read = ((TypeAdapterDelegate) this.source).adapter.read(reader);
                // A null result passes; any non-null value of another class raises a syntax error
                // that names both classes and the reader's path.
                if (read == null || cls.isInstance(read)) {
                    return read;
                }
                throw new JsonSyntaxException("Expected a " + cls.getName() + " but was " + read.getClass().getName() + "; at path " + reader.getPreviousPath());
        }
    }
}
