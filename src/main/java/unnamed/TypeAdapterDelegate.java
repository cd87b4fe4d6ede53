package unnamed;

import com.google.gson.TypeAdapter;

/**
 * Holds the adapter that CollectionOrClassAdapter (kind 1) reads and writes through.
 */
public final class TypeAdapterDelegate {
    public final TypeAdapter adapter;

    public TypeAdapterDelegate(TypeAdapter adapter) {
        this.adapter = adapter;
    }
}
