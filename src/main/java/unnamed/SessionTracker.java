/*
 * A lazily created, process-wide singleton that counts server transactions. The static
 * synchronised methods make sure creation happens only once, and the instance lock guards the
 * counter.
 */
package unnamed;

/**
 * Counts the server transactions of the ad session.
 */
public final class SessionTracker {
    private static SessionTracker instance;

    private int serverTransactions;

    public static synchronized void ensureInitialized() {
        if (instance == null) {
            instance = new SessionTracker();
        }
    }

    public static synchronized SessionTracker instance() {
        ensureInitialized();
        return instance;
    }

    public synchronized void onServerTransaction() {
        serverTransactions++;
    }
}
