package unnamed;

/**
 * Buffer of collected signals.
 */
public final class SignalBuffer {
}
