/*
 * A FooterBase subclass that adds nothing and inherits all behavior.
 */
package unnamed;

public final class EmptyDefault extends FooterBase {
}
