package unnamed;

/**
 * Reads signals.
 */
public interface SignalReader {
}
