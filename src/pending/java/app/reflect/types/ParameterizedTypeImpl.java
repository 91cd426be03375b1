/*
 * Value implementation of ParameterizedType, for example Map<String, Integer>. The constructor
 * checks the raw type, whether an owner is needed and each argument, canonicalizing all of them.
 * Arguments are kept in a copy of the caller's array, and getActualTypeArguments returns a fresh
 * clone on each call. equals defers to Types.equals, and hashCode XORs the owner, argument and
 * raw-type hashes.
 */
package app.reflect.types;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
	public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType,
								 Type... typeArguments) {
        
		super();
		// require an owner type if the raw type needs it
        Objects.requireNonNull(rawType);
		// A raw Class that is neither static nor top-level must come with an owner; for example a
		// non-static member class with a null owner fails checkArgument.
		if (rawType instanceof Class) {
            Class<?> rawTypeAsClass = (Class<?>) rawType;
            boolean isStaticOrTopLevelClass =
				Modifier.isStatic(rawTypeAsClass.getModifiers())
				|| rawTypeAsClass.getEnclosingClass() == null;
			Types.checkArgument(ownerType != null || isStaticOrTopLevelClass);
        }
		this.ownerType = ownerType == null ? null : Types.canonicalize(ownerType);
		this.rawType = Types.canonicalize(rawType);
		// Cloning the varargs array keeps later changes to the caller's array from reaching this
		// type.
		Type[] array = typeArguments.clone();
		this.typeArguments = array;
		// Each argument must be non-null and non-primitive; for example int.class as an argument
		// is rejected by checkNotPrimitive.
		for (int t = 0, length = array.length; t < length; t++) {
            Objects.requireNonNull(this.typeArguments[t]);
            Types.checkNotPrimitive(this.typeArguments[t]);
            this.typeArguments[t] = Types.canonicalize(this.typeArguments[t]);
        }
    }

    public boolean equals(Object o) {
        return o instanceof ParameterizedType
            && Types.equals(this, (ParameterizedType) o);
    }

	public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    public Type getOwnerType() {
        return ownerType;
    }

    public Type getRawType() {
        return rawType;
    }

    public int hashCode() {
		// A null owner contributes 0 to the XOR.
		return (ownerType != null ? ownerType.hashCode() : 0)
			^ Arrays.hashCode(typeArguments)
			^ rawType.hashCode();
    }

    public String toString() {
        int count = typeArguments.length;
        Type rawType = this.rawType;
		// With no arguments the result is only the raw type's text, with no angle brackets.
		if (count == 0) {
			return Types.typeToString(rawType);
        }
        // The capacity is an estimate of 30 characters per name; with two arguments it is (1 + 2)
        // * 30 = 90.
        StringBuilder stringBuilder = new StringBuilder((1 + count) * 30);
        stringBuilder.append(Types.typeToString(rawType)).append("<");
		Type[] typeArguments = this.typeArguments;
		stringBuilder.append(Types.typeToString(typeArguments[0]));
		for (int i = 1; i < count; i++) {
            stringBuilder.append(", ").append(Types.typeToString(typeArguments[i]));
		}
		stringBuilder.append(">");
        return stringBuilder.toString();
    }
}
