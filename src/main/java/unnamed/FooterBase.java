package unnamed;

/**
 * Base class of EmptyDefault; its callers use no member of it.
 */
public class FooterBase {
}
