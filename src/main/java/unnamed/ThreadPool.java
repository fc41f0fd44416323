package unnamed;

/**
 * Holder of the shared executor the internals name; nothing in this app sets it.
 */
public final class ThreadPool {
    public static TaskExecutor defaultExecutor;
}
