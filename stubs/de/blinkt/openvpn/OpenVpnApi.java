// Stand-in for the OpenVpnApi helper that ships with ics-openvpn (de.blinkt.openvpn), which is not served
// by a reachable registry. No VPN engine is rebuilt: startVpn reads the config text's "remote" line, keeps it
// as the profile named "OPENVPN" and starts the connection engine (core.OpenVPNThread) of core.OpenVPNService.
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

public class OpenVpnApi {

    /** Starts the VPN described by the inline config text; states and byte counts follow through VpnStatus. */
    public static void startVpn(Context context, String inlineConfig) throws RemoteException {
        if (inlineConfig == null || inlineConfig.trim().isEmpty()) throw new RemoteException("config is empty");
        VpnProfile profile = null;
        for (String line : inlineConfig.split("\n")) {
            // "remote <host> [port] [proto]"; OpenVPN's default port is 1194
            String[] args = line.trim().split("\\s+");
            if (args.length > 1 && args[0].equals("remote")) {
                profile = new VpnProfile("OPENVPN", args[1], args.length > 2 ? Integer.parseInt(args[2]) : 1194);
                break;
            }
        }
        if (profile == null) throw new RemoteException("config has no remote");
        ProfileManager.getInstance(context).addProfile(profile);
        ProfileManager.setConntectedVpnProfile(context, profile);
        OpenVPNService.startOpenVPN(profile);
    }
}
