package unnamed;

/**
 * Signal source SignalLoader uses while the signalSourceSwitch flag is on.
 */
public interface AlternateSignalSource {
}
