/*
 * Declares an empty final subclass of ComposeBase that adds no members of its own.
 */
package unnamed;

public final class FallbackHolder extends ComposeBase {
}
