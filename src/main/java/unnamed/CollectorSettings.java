package unnamed;

/**
 * Settings of the signal collector.
 */
public interface CollectorSettings {
}
