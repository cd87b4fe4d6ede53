/*
 * A Kotlin declaration container that also exposes the Java Class it refers to.
 */
package unnamed;

import kotlin.reflect.KDeclarationContainer;

public interface ClassReference extends KDeclarationContainer {
    Class getTargetClass();
}
