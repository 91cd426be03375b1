/*
 * Value implementation of WildcardType, stored as one upper bound and at most one lower bound,
 * which covers ?, ? extends X and ? super X. The constructor takes exactly one upper bound and
 * zero or one lower bound. A lower bound forces the upper bound to be Object. The getters build
 * arrays from the single fields, and toString picks its form from which bound is set.
 */
package app.reflect.types;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements java.lang.reflect.WildcardType, Serializable {
	public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        super();
		// An empty lower array or a single-element upper array passes; for example two upper
		// bounds fail checkArgument.
		Types.checkArgument(lowerBounds.length <= 1);
		Types.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
			Objects.requireNonNull(lowerBounds[0]);
			Types.checkNotPrimitive(lowerBounds[0]);
			// A lower bound is accepted only when the upper bound is Object.class; for example
			// upper {Object.class} with lower {String.class} prints as "? super " followed by
			// String's text.
			Types.checkArgument(upperBounds[0] == Object.class);
			this.lowerBound = Types.canonicalize(lowerBounds[0]);
			this.upperBound = Object.class;
        }
        else {
            Objects.requireNonNull(upperBounds[0]);
            Types.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = Types.canonicalize(upperBounds[0]);
        }
    }

    public boolean equals(Object o) {
        return o instanceof WildcardType
            && Types.equals(this, (WildcardType) o);
    }

    public Type[] getLowerBounds() {
        return lowerBound != null
            ? new Type[] { lowerBound }: Types.EMPTY_TYPE_ARRAY;
    }

    public Type[] getUpperBounds() {
        return new Type[] { upperBound };
    }

    public int hashCode() {
        // A missing lower bound contributes 1; for example "?" hashes to 1 ^ (31 +
        // Object.class.hashCode()).
        return (lowerBound != null ? 31 + lowerBound.hashCode(): 1)
            ^ (31 + upperBound.hashCode());
    }

    public String toString() {
		if (lowerBound != null) {
            return "? super " + Types.typeToString(lowerBound);
        } else if (upperBound == Object.class) {
            return "?";
        } else {
			return "? extends " + Types.typeToString(upperBound);
        }
    }
}
