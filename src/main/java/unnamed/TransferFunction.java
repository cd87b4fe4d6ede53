/*
 * Color-space transfer function that applies one of four Rgb static functions to the stored
 * parameters, chosen once by kind at construction.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.ColorSpaceKt;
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
        // Kinds 0 and 1 are the inverse (OETF) responses, 2 and any other value the EOTF ones;
        // kinds 1 and 3 use the e and f parameters too.
        switch (this.kind) {
            case 0:
                return ColorSpaceKt.rcpResponse(d, this.parameters.getA(), this.parameters.getB(), this.parameters.getC(), this.parameters.getD(), this.parameters.getGamma());
            case 1:
                return ColorSpaceKt.rcpResponse(d, this.parameters.getA(), this.parameters.getB(), this.parameters.getC(), this.parameters.getD(), this.parameters.getE(), this.parameters.getF(), this.parameters.getGamma());
            case 2:
                return ColorSpaceKt.response(d, this.parameters.getA(), this.parameters.getB(), this.parameters.getC(), this.parameters.getD(), this.parameters.getGamma());
            default:
                return ColorSpaceKt.response(d, this.parameters.getA(), this.parameters.getB(), this.parameters.getC(), this.parameters.getD(), this.parameters.getE(), this.parameters.getF(), this.parameters.getGamma());
        }
    }
}
