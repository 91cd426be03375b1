/*
 * Encodes a duration in one long: the value shifted left by one, with the low bit marking the
 * unit. Values that fit in nanoseconds stay in nanoseconds, larger ones fall back to milliseconds,
 * and two extreme values stand for positive and negative infinity. plus handles infinities,
 * matching units and mixed units, using plusRaw for the mixed case.
 */
package time;

import B1.ThrowableStrings;

import g1.LongMath;
import p4.Intrinsics;

// The lowest bit of a duration tells its unit: 0 for nanoseconds, 1 for milliseconds.
public abstract class Duration implements Comparable {
    public static final int ZERO;

    public static final long NEG_INFINITE;
    public static final long INFINITE;

    static {
        ZERO = 0;
        int initState = DurationInit.state;
        // 4611686018427387903 equals Long.MAX_VALUE shifted right by one.
        INFINITE = ThrowableStrings.millisToDuration(4611686018427387903L);
        NEG_INFINITE = ThrowableStrings.millisToDuration(-4611686018427387903L);
    }

    public static final long plusRaw(long millis, long nanos) {
        long nanosInMilli = 1000000;
        long carriedMillis = nanos / nanosInMilli;
        long totalMillis = millis + carriedMillis;
        // These bounds keep totalMillis times a million, plus the remainder, inside the nanosecond
        // range. Example: millis 5 and nanos 2,500,000 carry 2, total 7 ms, and return (7,000,000
        // + 500,000) shifted left, which is 15,000,000.
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            int initState = DurationInit.state;
            return totalMillis * nanosInMilli + (nanos - carriedMillis * nanosInMilli) << 1;
        }
        return ThrowableStrings.millisToDuration(LongMath.clampMillis(totalMillis));
    }

    public static final boolean isInfinite(long duration) {
        return duration == INFINITE || duration == NEG_INFINITE;
    }

    public static final long plus(long duration, long other) {
        if (isInfinite(duration)) {
            // The XOR of two longs is negative only when their signs differ, so two infinities of
            // the same sign add to themselves.
            if (!isInfinite(other) || (duration ^ other) >= 0) {
                return duration;
            }
            throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
        } else if (isInfinite(other)) {
            return other;
        } else {
            int unitBit = (int) duration & 1;
            if (unitBit == ((int) other & 1)) {
                long result = (duration >> 1) + (other >> 1);
                if (unitBit == 0) {
                    if (-4611686018426999999L <= result && result < 4611686018427000000L) {
                        int initState = DurationInit.state;
                        return result << 1;
                    }
                    return ThrowableStrings.millisToDuration(result / 1000000);
                }
                if (-4611686018426L <= result && result < 4611686018427L) {
                    int initState = DurationInit.state;
                    return result * 1000000 << 1;
                }
                return ThrowableStrings.millisToDuration(LongMath.clampMillis(result));
            }
            // With mixed units, the millisecond operand always goes first to plusRaw. Example: 3
            // ms (raw 7) plus 4 ns (raw 8) calls plusRaw(3, 4), which gives 3,000,004 ns.
            if (unitBit == 1) {
                return plusRaw(duration >> 1, other >> 1);
            }
            return plusRaw(other >> 1, duration >> 1);
        }
    }

    public static final long getValueIn(long duration, DurationUnit unit) {
        Intrinsics.e("unit", unit);
        if (duration == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (duration == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        return a.a_2.k(duration >> 1, ((int) duration & 1) == 0 ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS, unit);
    }
}
