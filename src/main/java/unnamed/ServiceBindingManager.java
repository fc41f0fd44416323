/*
 * Holds state that bound-service connections share and exposes it through static accessors, so
 * callers reach fields that are package-private. Binding and unbinding go through the
 * ConnectionTracker, which takes an executor and a name in addition to the usual bind arguments.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Owner of the bound service connections; BoundServiceConnection reads its parts through the
 * static accessors.
 */
public abstract class ServiceBindingManager {
    /**
     * This field is final and created together with the object, so every caller that synchronises
     * on getLock uses the same monitor for the manager's whole lifetime.
     */
    final Object lock = new Object();
    Handler handler;
    ConnectionTracker tracker;
    Context context;
    long bindTimeout;

    public static Object getLock(ServiceBindingManager manager) {
        return manager.lock;
    }

    public static Handler getHandler(ServiceBindingManager manager) {
        return manager.handler;
    }

    public static ConnectionTracker getTracker(ServiceBindingManager manager) {
        return manager.tracker;
    }

    public static Context getContext(ServiceBindingManager manager) {
        return manager.context;
    }

    public static long getBindTimeout(ServiceBindingManager manager) {
        return manager.bindTimeout;
    }

    /**
     * Binds and unbinds services for the manager.
     */
    public interface ConnectionTracker {
        boolean bindService(Context context, String name, Intent intent, ServiceConnection connection, int flags, Executor executor);

        void unbindService(Context context, ServiceConnection connection);
    }
}
