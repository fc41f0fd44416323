// Stand-in for ics-openvpn's de.blinkt.openvpn.api.AppRestrictions, which is not served by a reachable
// registry. The library imports VPN profiles pushed by a device-management (managed configuration) app; no
// such app exists on this host, so the check has nothing to import.
package de.blinkt.openvpn.api;

import android.content.Context;

public class AppRestrictions {
    private static AppRestrictions mInstance;

    public static synchronized AppRestrictions getInstance(Context c) {
        if (mInstance == null) mInstance = new AppRestrictions();
        return mInstance;
    }

    public void checkRestrictions(Context c) {
    }
}
