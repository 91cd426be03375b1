/*
 * Wraps an S_2 and forwards calls to it, with $arity choosing how a(), b() and d() behave. In
 * variant 0, a() comes from the delegate and b() always returns true. Any other value uses S_2's
 * own a() and b(), and returns the delegate's d() unmodified. c(), e() and f() forward in the same
 * way in both branches.
 */
package types.captured;

import D4.P_2;
import D4.g_2;

import E4.i_2;

import p4.k;

import s5.O;
import s5.S_2;
import s5.w_2;

// Delegating substitution; variant 0 also captures projections of type parameters.
public final class TypeSubstitutionWrapper extends S_2 {
    /**
     * 0 selects the capturing variant; every other value gives plain delegation.
     */
    public final int $arity;
    public final S_2 delegate;

    public TypeSubstitutionWrapper(S_2 delegate, int i) {
        super();
        this.$arity = i;
        this.delegate = delegate;
    }

    @Override
    public boolean a() {
        switch (this.$arity) {
            case 0:
                return this.delegate.a();
            default:
                return super.a();
        }
    }

    @Override
    public boolean b() {
        switch (this.$arity) {
            case 0:
                return true;
            default:
                return super.b();
        }
    }

    @Override
    public final i_2 c(i_2 annotations) {
        switch (this.$arity) {
            case 0:
                k.e("annotations", annotations);
                return this.delegate.c(annotations);
            default:
                k.e("annotations", annotations);
                return this.delegate.c(annotations);
        }
    }

    @Override
    public final O d(w_2 key) {
        switch (this.$arity) {
            case 0:
                // A null from the delegate is returned as is. Otherwise the projection goes to
                // captureProjection with the key's classifier, which is passed only when it is a
                // P_2 and as null otherwise.
                O projection = this.delegate.d(key);
                if (projection == null) {
                    return null;
                }
                g_2 classifier = key.q0().c();
                return CapturedTypes.captureProjection(projection, classifier instanceof P_2 ? (P_2) classifier : null);
            default:
                return this.delegate.d(key);
        }
    }

    @Override
    public final boolean e() {
        switch (this.$arity) {
            case 0:
                return this.delegate.e();
            default:
                return this.delegate.e();
        }
    }

    @Override
    public final w_2 f(int position, w_2 topLevelType) {
        switch (this.$arity) {
            case 0:
                k.e("topLevelType", topLevelType);
                B.c_2.q(position, "position");
                return this.delegate.f(position, topLevelType);
            default:
                k.e("topLevelType", topLevelType);
                B.c_2.q(position, "position");
                return this.delegate.f(position, topLevelType);
        }
    }
}
