/*
 * Gson type adapter that reads numbers through a ToNumberPolicy picked by a 1-based index and
 * writes any Number as a JSON value; FACTORY wraps a shared instance built with index 2.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter {
    public static final NumberFactory FACTORY;

    static {
        NumberTypeAdapter mNumberTypeAdapter = new NumberTypeAdapter(2);
        FACTORY = new NumberFactory(mNumberTypeAdapter, (byte) 0);
    }

    /**
     * 1-based: read uses ToNumberPolicy.values()[numberType - 1], so 2 selects the second
     * constant, and values outside 1 to the constant count throw ArrayIndexOutOfBoundsException.
     */
    public final int numberType;

    public NumberTypeAdapter(int mInt) {
        this.numberType = mInt;
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader in) throws IOException {
        JsonToken iPeek = in.peek();
        int iTokenKind = iPeek.ordinal();
        // Ordinals 5 and 6 are the JsonToken STRING and NUMBER constants, so numeric strings also
        // go to the policy; 8 is NULL.
        if (iTokenKind == 5 || iTokenKind == 6) {
            return ToNumberPolicy.values()[numberType - 1].readNumber(in);
        }
        if (iTokenKind == 8) {
            in.nextNull();
            return null;
        }
        throw new JsonSyntaxException("Expecting number, got: " + iPeek + "; at path " + in.getPath());
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object obj) throws IOException {
        out.value((Number) obj);
    }
}
