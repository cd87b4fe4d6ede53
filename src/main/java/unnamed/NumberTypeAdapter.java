package unnamed;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter {
    public static final NumberFactory FACTORY;

    static {
        // Shared factory built around number type 2.
        NumberTypeAdapter mNumberTypeAdapter = new NumberTypeAdapter(2);
        FACTORY = new NumberFactory(mNumberTypeAdapter, (byte) 0);
    }

    public final int numberType;

    public NumberTypeAdapter(int mInt) {
        this.numberType = mInt;
    }

    @Override // unnamed.TypeAdapter
    public final Object read(JsonReader in) throws JsonParseException {
        int iPeek = in.peek();
        int iTokenKind = ComposeNodeHelper.tokenKind(iPeek);
        // Token kinds 5 and 6 are read as a number of the configured type, and kind 8 consumes a
        // null. Any other kind throws, and the message includes the reader's path.
        if (iTokenKind == 5 || iTokenKind == 6) {
            return HashCombine.readNumber(numberType, in);
        }
        if (iTokenKind == 8) {
            in.nextNull();
            return null;
        }
        throw new JsonSyntaxException("Expecting number, got: " + ComposeNodeHelper.describe(iPeek) + "; at path " + in.getPath(false));
    }

    @Override // unnamed.TypeAdapter
    public final void write(JsonWriter out, Object obj) throws IOException {
        out.value((Number) obj);
    }
}
