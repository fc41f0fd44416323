package unnamed;

/**
 * Time unit conversions.
 */
public final class TimeUnits {
    private TimeUnits() {
    }

    /** Milliseconds to microseconds. */
    public static long toMicros(long millis) {
        return millis * 1000;
    }
}
