/*
 * Function of one Boolean argument that unboxes it and returns Unit.INSTANCE, with two shared
 * instances created once in the static initializer.
 */
package picker.select;

import a4.Unit;

import o4.Function1;
import p4.Lambda;

public final class BooleanNoOpFunction extends Lambda implements Function1 {
    public final int kind;

    public static final BooleanNoOpFunction ENABLED_NO_OP;
    public static final BooleanNoOpFunction DISABLED_NO_OP;

    public BooleanNoOpFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches do the same work, so the two instances differ only in their kind field.
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
        }
    }

    static {
        // Both instances pass arity 1 to Lambda.
        BooleanNoOpFunction booleanNoOpFunction = new BooleanNoOpFunction(1, 0);
        BooleanNoOpFunction booleanNoOpFunction2 = new BooleanNoOpFunction(1, 1);
        ENABLED_NO_OP = booleanNoOpFunction;
        DISABLED_NO_OP = booleanNoOpFunction2;
    }
}
