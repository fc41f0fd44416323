package unnamed;

/**
 * A connection to an API client; DisconnectRunnable reaches the client through clientOf.
 */
public class ClientConnection {
    Client client;

    public static Client clientOf(ClientConnection connection) {
        return connection.client;
    }

    public interface Client {
        void disconnect(String reason);
    }
}
