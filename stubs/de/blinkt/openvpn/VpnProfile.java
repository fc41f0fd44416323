// Stand-in for ics-openvpn's de.blinkt.openvpn.VpnProfile, which is not served by a reachable registry:
// a named profile holding the server of the config's "remote" line.
package de.blinkt.openvpn;

public class VpnProfile {
    public final String mName;
    public final String mServerName;
    public final int mServerPort;

    public VpnProfile(String name, String serverName, int serverPort) {
        mName = name;
        mServerName = serverName;
        mServerPort = serverPort;
    }
}
