package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Kind 0 builds collection adapters and any other kind map adapters; null means this factory does
 * not handle the type.
 */
public final class CollectionMapAdapterFactory implements AdapterFactory {
    public final byte kind;
    public final StatusCollector builder;

    public CollectionMapAdapterFactory(StatusCollector statusCollector, byte b) {
        this.kind = b;
        this.builder = statusCollector;
    }

    @Override // unnamed.AdapterFactory
    public final ValueAdapter create(JsonContext context, TypeRef typeRef) {
        int i = this.kind;
        StatusCollector statusCollector = this.builder;
        Type elementType = Object.class;
        switch (i) {
            case 0:
                Type type = typeRef.type;
                Class rawType = typeRef.rawType;
                if (!Collection.class.isAssignableFrom(rawType)) {
                    return null;
                }
                // A wildcard is replaced by its first upper bound, e.g. "? extends List<String>"
                // becomes List<String>.
                if (type instanceof WildcardType) {
                    type = ((WildcardType) type).getUpperBounds()[0];
                }
                ModifierExtensions.checkArgument(Collection.class.isAssignableFrom(rawType));
                // Resolves Collection's type parameter against the concrete type; a raw collection
                // leaves the element type as Object.
                Type resolvedType = ModifierExtensions.resolve(type, rawType, ModifierExtensions.genericSupertype(type, rawType, Collection.class), new HashMap());
                if (resolvedType instanceof ParameterizedType) {
                    elementType = ((ParameterizedType) resolvedType).getActualTypeArguments()[0];
                }
                return new CollectionOrClassAdapter(context, elementType, context.getAdapter(new TypeRef(elementType)), statusCollector.objectFactoryFor(typeRef));
            default:
                Type type2 = typeRef.type;
                Class rawType2 = typeRef.rawType;
                if (!Map.class.isAssignableFrom(rawType2)) {
                    return null;
                }
                Type[] typeArr;
                // Properties gets String keys and values, even though it is declared as a map of
                // Object to Object.
                if (type2 == Properties.class) {
                    typeArr = new Type[]{String.class, String.class};
                } else {
                    if (type2 instanceof WildcardType) {
                        type2 = ((WildcardType) type2).getUpperBounds()[0];
                    }
                    ModifierExtensions.checkArgument(Map.class.isAssignableFrom(rawType2));
                    Type resolvedType2 = ModifierExtensions.resolve(type2, rawType2, ModifierExtensions.genericSupertype(type2, rawType2, Map.class), new HashMap());
                    // A raw map falls back to Object keys and values.
                    typeArr = resolvedType2 instanceof ParameterizedType ? ((ParameterizedType) resolvedType2).getActualTypeArguments() : new Type[]{Object.class, Object.class};
                }
                Type keyType = typeArr[0];
                // Boolean keys use a dedicated key adapter, since JSON object keys are always
                // strings.
                return new MapAdapter(this, context, typeArr[0], (keyType == Boolean.TYPE || keyType == Boolean.class) ? StandardAdapters.booleanKeyAdapter : context.getAdapter(new TypeRef(keyType)), typeArr[1], context.getAdapter(new TypeRef(typeArr[1])), statusCollector.objectFactoryFor(typeRef));
        }
    }
}
