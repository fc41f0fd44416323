package unnamed;

/**
 * Writes signals.
 */
public interface SignalWriter {
}
