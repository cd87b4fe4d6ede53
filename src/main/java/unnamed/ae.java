package unnamed;

/**
 * Base class of CollectionExtensionsKt; its callers use no member of it.
 */
public abstract class ae {
}
