package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * What ComponentHelper kind 16 holds: a density and the constants it is used with.
 */
public final class DensityHolder {
    public final Density density;
    public final ConstantsHolder constants;

    public DensityHolder(Density density, ConstantsHolder constants) {
        this.density = density;
        this.constants = constants;
    }
}
