/*
 * Color-space transfer function that applies one of four Rgb static functions to the stored
 * parameters, chosen once by kind at construction.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {
    public final TransferParameters parameters;
    public final byte kind;

    public TransferFunction(TransferParameters parameters, byte kind) {
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override
    public final double invoke(double d) {
        // Kinds 0, 1 and 2 pick g, e and d; any other value, including 3 or a negative byte, falls
        // to i.
        switch (this.kind) {
            case 0:
                return Rgb.g(this.parameters, d);
            case 1:
                return Rgb.e(this.parameters, d);
            case 2:
                return Rgb.d(this.parameters, d);
            default:
                return Rgb.i(this.parameters, d);
        }
    }
}
