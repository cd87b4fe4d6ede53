/*
 * Gson factory that builds adapters for collection types when kind is 0 and for map types
 * otherwise. create returns null for any type outside the chosen family, so Gson moves on to its
 * other factories. Otherwise it resolves the element type, or the key and value types, from a
 * possibly wildcard type. It then fetches their adapters from the Gson context and pairs them with
 * the instance constructor that ConstructorConstructor gives for the requested type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapAdapterFactory implements TypeAdapterFactory {
    /**
     * 0 selects the collection branch; every other value selects the map branch.
     */
    public final byte kind;
    public final ConstructorConstructor builder;

    public CollectionMapAdapterFactory(ConstructorConstructor statusCollector, byte b) {
        this.kind = b;
        this.builder = statusCollector;
    }

    @Override // com.google.gson.TypeAdapterFactory
    public final TypeAdapter create(Gson context, TypeToken typeRef) {
        int i = this.kind;
        ConstructorConstructor statusCollector = this.builder;
        Type elementType = Object.class;
        switch (i) {
            case 0:
                Type type = typeRef.getType();
                Class rawType = typeRef.getRawType();
                if (!Collection.class.isAssignableFrom(rawType)) {
                    return null;
                }
                // A wildcard such as ? extends List<String> is replaced by its first upper bound
                // before the element type is resolved.
                if (type instanceof WildcardType) {
                    type = ((WildcardType) type).getUpperBounds()[0];
                }
                $Gson$Preconditions.checkArgument(Collection.class.isAssignableFrom(rawType));
                elementType = $Gson$Types.getCollectionElementType(type, rawType);
                return new CollectionOrClassAdapter(context, elementType, context.getAdapter(TypeToken.get(elementType)), statusCollector.get(typeRef));
            default:
                Type type2 = typeRef.getType();
                Class rawType2 = typeRef.getRawType();
                if (!Map.class.isAssignableFrom(rawType2)) {
                    return null;
                }
                Type[] typeArr;
                // Properties is treated as String to String without inspecting any generic
                // parameters.
                if (type2 == Properties.class) {
                    typeArr = new Type[]{String.class, String.class};
                } else {
                    if (type2 instanceof WildcardType) {
                        type2 = ((WildcardType) type2).getUpperBounds()[0];
                    }
                    $Gson$Preconditions.checkArgument(Map.class.isAssignableFrom(rawType2));
                    typeArr = $Gson$Types.getMapKeyAndValueTypes(type2, rawType2);
                }
                Type keyType = typeArr[0];
                // Boolean keys, primitive or boxed, use Gson's BOOLEAN_AS_STRING adapter because
                // JSON object keys are strings, so a key written as "true" reads back as true; all
                // other keys and values get the adapter Gson holds for their type.
                return new MapAdapter(this, context, typeArr[0], (keyType == Boolean.TYPE || keyType == Boolean.class) ? TypeAdapters.BOOLEAN_AS_STRING : context.getAdapter(TypeToken.get(keyType)), typeArr[1], context.getAdapter(TypeToken.get(typeArr[1])), statusCollector.get(typeRef));
        }
    }
}
