package unnamed;

/**
 * Signal source SignalLoader uses while the signalSourceSwitch flag is off.
 */
public interface DefaultSignalSource {
}
