/*
 * Measures the time elapsed since a time mark and returns it as an encoded Duration. The current
 * reading is System.nanoTime() minus the start captured in MonotonicTimeBase. Infinite marks and
 * overflowing subtractions are handled before a plain difference is converted.
 */
package time;

import B1.ThrowableStrings;

import p4.Intrinsics;

public abstract class MonotonicTimeSource implements Comparable {
    public static long elapsedSince(long timeMark) {
        int baseZero = MonotonicTimeBase.ZERO;
        long timeReading = System.nanoTime() - MonotonicTimeBase.startNanos;
        DurationUnit unit = DurationUnit.NANOSECONDS;
        Intrinsics.e("unit", unit);
        // An infinite time mark yields the opposite infinite duration.
        if ((timeMark - 1L | 1L) == Long.MAX_VALUE) {
            long infinite;
            if (timeMark < 0L) {
                infinite = Duration.NEG_INFINITE;
            } else {
                infinite = Duration.INFINITE;
            }
            // Negates the payload and keeps the unit bit.
            long negated = (-(infinite >> 1) << 1) + ((int) infinite & 1);
            int initState = DurationInit.state;
            return negated;
        }
        long difference = timeReading - timeMark;
        // The subtraction overflowed.
        if (((difference ^ timeReading) & ~(difference ^ timeMark)) < 0L) {
            DurationUnit unitDiscardingNanos = DurationUnit.MILLISECONDS;
            if (unit.compareTo(unitDiscardingNanos) < 0) {
                long unitsPerMilli = a.a_2.k(1L, unitDiscardingNanos, unit);
                // Dividing the reading and the mark by the units per millisecond before
                // subtracting keeps each difference in range. Duration.plus then adds the
                // millisecond part and the remainder part.
                long millisPart = timeReading / unitsPerMilli - timeMark / unitsPerMilli;
                long remainderPart = timeReading % unitsPerMilli - timeMark % unitsPerMilli;
                int durationZero = Duration.ZERO;
                return Duration.plus(ThrowableStrings.toDuration(millisPart, unitDiscardingNanos), ThrowableStrings.toDuration(remainderPart, unit));
            }
            long infinite;
            if (difference < 0L) {
                infinite = Duration.NEG_INFINITE;
            } else {
                infinite = Duration.INFINITE;
            }
            long negated = (-(infinite >> 1) << 1) + ((int) infinite & 1);
            int initState = DurationInit.state;
            return negated;
        }
        return ThrowableStrings.toDuration(difference, unit);
    }
}
