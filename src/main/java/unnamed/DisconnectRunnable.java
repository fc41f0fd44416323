/*
 * When run, disconnects the client behind the listener's current connection, giving a reason that
 * names the client's runtime class.
 */
package unnamed;

public final class DisconnectRunnable implements Runnable 
{
    public final SignOutCallback listener;

    public DisconnectRunnable(SignOutCallback clientImplBaseImpl) {
        super();
        this.listener = clientImplBaseImpl;
    }

    @Override
    public final void run() {
        ClientConnection connection = this.listener.connection;
        ClientConnection.clientOf(connection).disconnect(ClientConnection.clientOf(connection).getClass().getName() + " disconnecting because it was signed out.");
    }
}
