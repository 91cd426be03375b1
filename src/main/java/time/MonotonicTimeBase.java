/*
 * Captures System.nanoTime() once, when the class is initialized, as the zero point that
 * elapsed-time readings subtract.
 */
package time;

public abstract class MonotonicTimeBase {
    public static final int ZERO;
    public static final long startNanos;

    static {
        ZERO = 0;
        startNanos = System.nanoTime();
    }
}
