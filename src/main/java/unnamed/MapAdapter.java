/*
 * Converts maps to and from JSON with Gson's streaming API. At construction the key and value
 * adapters are wrapped with the Gson context and their declared types; read fills a map from the
 * ObjectConstructor through put, and write uses only the value adapter, since the names it writes
 * are plain strings.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

/**
 * Map adapter of CollectionMapAdapterFactory (kind 1). Writes a map as a JSON object named by each
 * key's string form; reads such an object, or an array of [key, value] pairs, into a new map, and a
 * repeated key is a syntax error.
 */
public final class MapAdapter extends TypeAdapter {
    public final CollectionMapAdapterFactory factory;
    public final TypeAdapterRuntimeWrapper keyAdapter;
    public final TypeAdapterRuntimeWrapper valueAdapter;
    public final ObjectConstructor constructor;

    public MapAdapter(CollectionMapAdapterFactory factory, Gson context, Type keyType, TypeAdapter keyAdapter, Type valueType, TypeAdapter valueAdapter, ObjectConstructor constructor) {
        this.factory = factory;
        this.keyAdapter = new TypeAdapterRuntimeWrapper(context, keyAdapter, keyType);
        this.valueAdapter = new TypeAdapterRuntimeWrapper(context, valueAdapter, valueType);
        this.constructor = constructor;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // Peeking picks the branch without consuming anything; a JSON null is consumed and yields
        // null, not an empty map.
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Map map = (Map) this.constructor.construct();
        if (token == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            while (in.hasNext()) {
                // Each element is itself an array holding the key and then the value, so [[1,"a"]]
                // gives one entry.
                in.beginArray();
                put(map, this.keyAdapter.read(in), this.valueAdapter.read(in));
                in.endArray();
            }
            in.endArray();
        } else {
            in.beginObject();
            while (in.hasNext()) {
                // Turns the pending property name into a value token so the key adapter can read
                // it like any other value, such as the name "7" for a numeric key.
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                put(map, this.keyAdapter.read(in), this.valueAdapter.read(in));
            }
            in.endObject();
        }
        return map;
    }

    private static void put(Map map, Object key, Object value) {
        // map.put returns the previous value, so a key already mapped to a non-null value makes
        // the read fail with JsonSyntaxException.
        if (map.put(key, value) != null) {
            throw new JsonSyntaxException("duplicate key: " + key);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (Iterator it = ((Map) value).entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            // String.valueOf gives the name: key 42 becomes "42" and a null key becomes "null";
            // reading such an object back depends on the key adapter parsing that text.
            out.name(String.valueOf(entry.getKey()));
            this.valueAdapter.write(out, entry.getValue());
        }
        out.endObject();
    }
}
