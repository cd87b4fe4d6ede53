/*
 * A callback for new text that stores the string in textState and clears errorState, so an error
 * set elsewhere is wiped on the next edit. Modes 0 to 4 store the text unchanged; any other mode
 * keeps only the digits, at most six of them.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TextInputCallback implements Function1 {

    public final byte mode;
    public final MutableState textState;
    public final MutableState errorState;

    /**
     * The parameters come in the order text state, error state, mode; the fields are assigned in a
     * different order but map one to one.
     */
    public TextInputCallback(MutableState mutableState, MutableState mutableState2, byte i) {
        this.mode = i;
        this.textState = mutableState;
        this.errorState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.errorState;
        MutableState mutableState2 = this.textState;
        String str = (String) obj;
        // mode is a byte, so any value outside 0 to 4, negatives included, takes the default
        // branch.
        switch (b) {
            case 0:
                // getClass() throws NullPointerException on a null string before either state is
                // written.
                str.getClass();
                mutableState2.setValue(str);
                mutableState.setValue(null);
                return unit;
            case 1:
                str.getClass();
                mutableState2.setValue(str);
                mutableState.setValue(null);
                return unit;
            case 2:
                str.getClass();
                mutableState2.setValue(str);
                mutableState.setValue(null);
                return unit;
            case 3:
                str.getClass();
                mutableState2.setValue(str);
                mutableState.setValue(null);
                return unit;
            case 4:
                str.getClass();
                mutableState2.setValue(str);
                mutableState.setValue(null);
                return unit;
            default:
                // keep only the digits, at most six of them
                str.getClass();
                // Character.isDigit also accepts non-ASCII digits, so those are kept as well.
                // Example: "a1-2 3b4567" collects 1234567, which take cuts to 123456, while "12a"
                // stores just 12.
                StringBuilder sb = new StringBuilder();
                int length = str.length();
                for (int i = 0; i < length; i++) {
                    char charAt = str.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                mutableState2.setValue(StringsKt.take(sb.toString(), 6));
                // The error is cleared in this mode too, even when the filter dropped characters.
                mutableState.setValue(null);
                return unit;
        }
    }
}
