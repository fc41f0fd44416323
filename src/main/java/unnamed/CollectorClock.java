package unnamed;

/**
 * Clock of the signal collector.
 */
public interface CollectorClock {
}
