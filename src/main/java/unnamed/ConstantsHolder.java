package unnamed;

/**
 * The single constants object that DensityHolder is built with.
 */
public final class ConstantsHolder {
    public static final ConstantsHolder INSTANCE = new ConstantsHolder();

    private ConstantsHolder() {
    }
}
