package unnamed;

/**
 * Base class of FallbackHolder; its callers use no member of it.
 */
public class ComposeBase {
}
