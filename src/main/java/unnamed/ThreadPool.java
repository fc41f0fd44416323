package unnamed;

/**
 * Holder of the shared executor the decompiled internals name; nothing in this app sets it.
 */
public final class ThreadPool {
    public static TaskExecutor defaultExecutor;
}
