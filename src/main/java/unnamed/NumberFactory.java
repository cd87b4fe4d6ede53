/*
 * Gives Gson one fixed adapter for the declared type Number.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Factory of NumberTypeAdapter.FACTORY: hands out its adapter for the type Number only.
 */
public final class NumberFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final byte kind;

    public NumberFactory(TypeAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        // Matches the raw type exactly: Integer.class is not Number.class, so it gets null and
        // Gson asks its other factories.
        return type.getRawType() == Number.class ? this.adapter : null;
    }
}
