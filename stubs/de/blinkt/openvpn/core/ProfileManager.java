// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ProfileManager, which is not served by a reachable
// registry: the VPN profiles by name (kept in memory) and the one last started.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.HashMap;

import de.blinkt.openvpn.VpnProfile;

/**
 * Profiles live only in memory here and vanish with the process, unlike ics-openvpn, which saves
 * them in the app's storage.
 */
public class ProfileManager {
    private static ProfileManager instance;
    private static VpnProfile mLastConnectedVpn;
    private final HashMap<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    public static synchronized void setConntectedVpnProfile(Context c, VpnProfile connectedProfile) {
        mLastConnectedVpn = connectedProfile;
    }

    public static synchronized void setConntectedVpnProfileDisconnected(Context c) {
        mLastConnectedVpn = null;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.mName, profile);
    }

    public synchronized VpnProfile getProfileByName(String name) {
        return profiles.get(name);
    }

    public synchronized void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.mName);
        if (profile == mLastConnectedVpn) mLastConnectedVpn = null;
    }
}
