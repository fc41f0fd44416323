/*
 * Represents one shared binding to an Android service, described by a ServiceBindingConfig, used
 * by the client ServiceConnections kept in the connections map. bind starts the platform bind and
 * posts a delayed handler message (what 1, keyed by the config), timed by the manager's bind
 * timeout. onServiceConnected, onServiceDisconnected and unbind each cancel that message. The
 * connect and disconnect callbacks run under the manager's lock, record the binder and component
 * name, and fan the event out to every registered client. state moves to 3 in bind, to 1 on
 * connect, and back to 2 on bind failure, disconnect or unbind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class BoundServiceConnection implements ServiceConnection, ServiceConnectionHolder {
    /**
     * True only from a successful bindService call until unbind; it is taken directly from the
     * bind result.
     */
    public boolean bound;
    public ComponentName componentName;
    public final ServiceBindingConfig config;
    @Nullable
    public IBinder binder;
    public final ServiceBindingManager manager;
    /**
     * Maps each client key to a second ServiceConnection given at registration. Callbacks are
     * delivered to the values, not the keys.
     */
    public final Map connections = new HashMap();
    /**
     * Starts at 2. Set to 3 by bind, 1 by onServiceConnected, and 2 by bind failure,
     * onServiceDisconnected or unbind.
     */
    public int state = 2;

    public BoundServiceConnection(ServiceBindingManager manager, ServiceBindingConfig config) {
        this.manager = manager;
        this.config = config;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final int getState() {
        return this.state;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (ServiceBindingManager.getLock(this.manager)) {
            // Cancels the pending message posted by bind, matched by what 1 and this config
            // object.
            ServiceBindingManager.getHandler(this.manager).removeMessages(1, this.config);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.connections.values()) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
            // state becomes 1 only after every client has been notified, still under the manager's
            // lock.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ServiceBindingManager.getLock(this.manager)) {
            ServiceBindingManager.getHandler(this.manager).removeMessages(1, this.config);
            // The binder is cleared but bound keeps its value; only unbind resets it.
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.connections.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }

    public final void bind(String str, @Nullable Executor executor) {
        this.state = 3;
        // The current VM policy is saved first so the finally block can restore it even if
        // bindService throws. On Android S and later, the policy is relaxed just for this call to
        // permit unsafe intent launches.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (SdkLevels.atLeastS()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            ServiceBindingManager bindingManager = this.manager;
            boolean bindResult = ServiceBindingManager.getTracker(bindingManager).bindService(ServiceBindingManager.getContext(this.manager), str, this.config.toIntent(ServiceBindingManager.getContext(this.manager)), this, this.config.getBindFlags(), executor);
            this.bound = bindResult;
            // After a successful bind, message 1 fires after the manager's bind timeout unless a
            // connect or disconnect callback, or unbind, removes it first.
            if (bindResult) {
                Message obtainMessage = ServiceBindingManager.getHandler(this.manager).obtainMessage(1, this.config);
                ServiceBindingManager.getHandler(this.manager).sendMessageDelayed(obtainMessage, ServiceBindingManager.getBindTimeout(this.manager));
                return;
            }
            // When the bind fails, state returns to 2 and the connection is still passed to
            // unbindService.
            this.state = 2;
            try {
                ServiceBindingManager currentManager = this.manager;
                ServiceBindingManager.getTracker(currentManager).unbindService(ServiceBindingManager.getContext(currentManager), this);
            } catch (IllegalArgumentException unused) {
                // the connection was never registered
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void unbind(String str) {
        // Cancels the pending message before unbinding so it cannot fire for a connection already
        // torn down.
        ServiceBindingManager.getHandler(this.manager).removeMessages(1, this.config);
        ServiceBindingManager bindingManager = this.manager;
        ServiceBindingManager.getTracker(bindingManager).unbindService(ServiceBindingManager.getContext(bindingManager), this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final boolean hasConnection(ServiceConnection serviceConnection) {
        return this.connections.containsKey(serviceConnection);
    }

    public final void addConnection(ServiceConnection serviceConnection, ServiceConnection serviceConnection2, String str) {
        // Adding a client key that is already present replaces its target connection.
        this.connections.put(serviceConnection, serviceConnection2);
    }

    public final void removeConnection(ServiceConnection serviceConnection, String str) {
        this.connections.remove(serviceConnection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    @Nullable
    public final IBinder getBinder() {
        return this.binder;
    }
}
