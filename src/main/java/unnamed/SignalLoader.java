package unnamed;

/**
 * Loads signals from one source on the given executor.
 */
public final class SignalLoader {
    public final Object source;
    public final TaskExecutor executor;

    public SignalLoader(DefaultSignalSource source, TaskExecutor executor) {
        this.source = source;
        this.executor = executor;
    }

    public SignalLoader(AlternateSignalSource source, TaskExecutor executor) {
        this.source = source;
        this.executor = executor;
    }
}
