package unnamed;

/**
 * Told when the user signs out; DisconnectRunnable then disconnects its connection's client.
 */
public class SignOutCallback {
    public ClientConnection connection;
}
