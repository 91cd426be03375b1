/*
 * Implements CapturedTypeMarker around one projection given at construction. Its other answers are
 * either constant or derived from that projection.
 */
package types.captured;

import B1.f_2;

import D4.g_2;

import b4.r_2;

import java.util.Collection;
import java.util.List;

import p4.k;

import s5.O;
import s5.w_2;

import t5.i_2;

public final class CapturedTypeConstructor implements CapturedTypeMarker {
    public i_2 cache;
    public final O projection;

    public CapturedTypeConstructor(O projection) {
        k.e("projection", projection);
        this.projection = projection;
        projection.a();
    }

    @Override
    public final List a() {
        return r_2.d;
    }

    @Override
    public final O getProjection() {
        return this.projection;
    }

    @Override
    public final g_2 c() {
        return null;
    }

    @Override
    public final Collection d() {
        w_2 type;
        // The projection's own type is used only when projection.a() returns 3. Any other value
        // falls back to f().o(), and either type is passed to f_2.J.
        if (this.projection.a() == 3) {
            type = this.projection.b();
        } else {
            type = f().o();
        }
        k.d("if (projection.projectio\u2026 builtIns.nullableAnyType", type);
        return f_2.J(type);
    }

    @Override
    public final boolean e() {
        return false;
    }

    /**
     * Reached by walking from projection.b() to its q0() and asking that for f().
     */
    @Override
    public final A4.i_2 f() {
        A4.i_2 f = this.projection.b().q0().f();
        k.d("projection.type.constructor.builtIns", f);
        return f;
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ')';
    }
}
