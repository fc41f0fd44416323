// Stand-in for ics-openvpn's de.blinkt.openvpn.core.StatusListener, which is not served by a reachable
// registry. In the library it carries the VPN process's status and log into the app; here the engine runs in
// the app's process and reports to VpnStatus directly, so this listener writes each state to the log.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StatusListener implements VpnStatus.StateListener {

    public void init(Context c) {
        VpnStatus.addStateListener(this);
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        Log.i("OpenVPN", state + " " + logmessage + " " + level);
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }
}
