/*
 * Abstract base passing receiver, owner class, name, signature and flags to PropertyReference.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;

public abstract class FunctionReferenceBase extends PropertyReference {
    public FunctionReferenceBase(Object obj, Class cls, String name, String signature, int i) {
        super(obj, cls, name, signature, i);
    }
}
