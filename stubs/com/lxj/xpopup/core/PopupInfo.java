// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo, which is not served by a reachable
// registry: the popup options the app reads (only autoDismiss).
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Whether a confirm closes the popup; on by default, as in XPopup. */
    public boolean autoDismiss = true;
}
