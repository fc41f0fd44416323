// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNService, which is not served by a reachable
// registry. It holds the running connection engine (OpenVPNThread); binding with the START_SERVICE action
// returns the IOpenVPNServiceInternal binder whose stopVPN stops it.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private static OpenVPNThread mOpenVPNThread;

    private final IOpenVPNServiceInternal.Stub mBinder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return OpenVPNService.stopOpenVPN();
        }
    };

    /** Starts the engine for the profile; a running one is replaced. */
    public static synchronized void startOpenVPN(VpnProfile profile) {
        if (mOpenVPNThread != null) mOpenVPNThread.stop(true);
        mOpenVPNThread = new OpenVPNThread(profile.mServerName, profile.mServerPort);
        mOpenVPNThread.start();
    }

    /** Stops the running engine, which then reports NOPROCESS; false when none runs. */
    static synchronized boolean stopOpenVPN() {
        if (mOpenVPNThread == null) return false;
        mOpenVPNThread.stop(false);
        mOpenVPNThread = null;
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (START_SERVICE.equals(intent.getAction())) return mBinder;
        return super.onBind(intent);
    }
}
