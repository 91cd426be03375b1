/*
 * Value implementation of GenericArrayType, such as T[] or List<String>[], that holds a
 * canonicalized component type. Equality is delegated to Types.equals against any
 * GenericArrayType, the hash is the component's hash, and toString appends "[]" to the component's
 * text.
 */
package app.reflect.types;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    
	public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
		super();
		// A null component is rejected with NullPointerException before it is canonicalized.
		Objects.requireNonNull(componentType);
        this.componentType = Types.canonicalize(componentType);
    }

	public boolean equals(Object o) {
        return o instanceof GenericArrayType
            && Types.equals(this, (GenericArrayType) o);
    }

    public Type getGenericComponentType() {
        return componentType;
    }

    public int hashCode() {
        return componentType.hashCode();
    }

    public String toString() {
        return Types.typeToString(componentType) + "[]";
    }
}
