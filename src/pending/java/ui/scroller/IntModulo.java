package ui.scroller;

// Uses the remainder-after-division operator for integer values
public final class IntModulo extends IntOperation {

    // Delegate the binary operation to the integer remainder operator
    @Override
    public final int apply(int leftOperand, int rightOperand) {
        // The result takes the sign of the left operand (-7 % 3 is -1), and a zero right operand
        // throws ArithmeticException.
        return leftOperand % rightOperand;
    }

    @Override
    public final int arity(int i) {
        return 1;
    }
}
