// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConnectionStatus, which is not served by a reachable
// registry: the connection levels that go with each state reported through VpnStatus.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED,
    LEVEL_START
}
