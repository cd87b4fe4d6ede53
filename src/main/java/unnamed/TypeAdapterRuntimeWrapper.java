package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Element adapter of CollectionOrClassAdapter and MapAdapter: reads through the declared type's
 * adapter, writes through the value's runtime type when that is more specific, unless only the
 * runtime type's adapter is reflective.
 */
public final class TypeAdapterRuntimeWrapper extends TypeAdapter {
    public final Gson context;
    public final TypeAdapter adapter;
    public final Type type;

    public TypeAdapterRuntimeWrapper(Gson context, TypeAdapter adapter, Type type) {
        this.context = context;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        return this.adapter.read(in);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter chosen = this.adapter;
        Type declared = this.type;
        if (value != null && (declared instanceof Class || declared instanceof TypeVariable) && value.getClass() != declared) {
            TypeAdapter runtimeAdapter = this.context.getAdapter(value.getClass());
            if (!(runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) || chosen instanceof ReflectiveTypeAdapterFactory.Adapter) {
                chosen = runtimeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
